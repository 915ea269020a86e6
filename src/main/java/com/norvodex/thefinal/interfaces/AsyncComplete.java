/*
 * Callback that hands a finished task's result, of type T, to its listener.
 */
package com.norvodex.thefinal.interfaces;

public interface AsyncComplete<T>  {

    public void onTaskComplete(T result);

}
