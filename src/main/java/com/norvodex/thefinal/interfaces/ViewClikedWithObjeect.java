/*
 * Click callback that passes the clicked item, typed T, to its listener.
 */
package com.norvodex.thefinal.interfaces;

public interface ViewClikedWithObjeect<T>
{
    public void onViewCliked(T object);
}
