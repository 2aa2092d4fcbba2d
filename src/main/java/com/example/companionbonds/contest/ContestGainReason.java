package com.example.companionbonds.contest;

/**
 * Why a contest stat went up.
 */
public enum ContestGainReason {
    /**
     * Passed to ContestStatManager.tryAdd with each gain.
     */
    HEADPAT
}
