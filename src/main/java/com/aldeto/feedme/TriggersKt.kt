/*
 * Declares the list of triggers that Triggers walks, plus the shared-preferences name and keys.
 */
package com.aldeto.feedme

import com.aldeto.feedme.abs.AbsTrigger
import com.aldeto.feedme.triggers.EventCountTrigger
import com.aldeto.feedme.triggers.OpenCountTrigger
import com.aldeto.feedme.triggers.TimeTrigger

/**
 * The array order sets which trigger isTriggered checks first.
 */
internal val TRIGGER_ARRAY = arrayOf<AbsTrigger<*>>(EventCountTrigger, OpenCountTrigger, TimeTrigger)

internal val SHARED_PREF_NAME = "feed_me_pls_shared_prefs"
internal val KEY_TRIGGER_SHOWN_SET = "trigger_shown_set"
internal val KEY_IS_ACTIVE = "is_active"
