package com.aldeto.feedme.abs

/**
 * Implements a social network extension for the plugin
 */
abstract class AbsSocialNetwork(val dialog: AbsDialogFragment) {
    /**
     * Each implementation supplies its own key.
     */
    abstract val key: String
}
