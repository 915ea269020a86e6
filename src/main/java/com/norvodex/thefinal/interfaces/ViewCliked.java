package com.norvodex.thefinal.interfaces;

/**
 * This interface is used to when view is cliked.
 */

public interface ViewCliked
{
    /**
     * Receives the list position of the tapped view.
     */
    public void onViewCliked(int position);
}
