/*
 * Stand-in for the sign-in and share service's com.facebook.share.Sharer (not served here). Only
 * its Result, the type MainActivity's share callback receives.
 */
package com.facebook.share;

public interface Sharer {

    /**
     * Lacks the SDK's getPostId getter.
     */
    class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }
    }
}
