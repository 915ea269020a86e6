package com.norvodex.thefinal.gcm;

/**
 * This interface is gcm complate listener & whie gcm complate function call on onRegisterIdGetFromGCM function.
 */

public interface GCMComplateListenet<T>
{
    /**
     * Called with the registration id once GCM registration completes.
     */
    public void onRegisterIdGetFromGCM(String gcmId);
}
