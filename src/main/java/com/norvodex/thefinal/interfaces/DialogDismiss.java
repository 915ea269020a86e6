package com.norvodex.thefinal.interfaces;

/**
 * This interface is dismiss listener.
 */

public interface DialogDismiss
{
    /**
     * Called once a dialog has been dismissed.
     */
    public void onDismiss();
}
