/*
 * Declares the shared preferences name and keys plus the fixed list of triggers, exposed to Java
 * as static members of class TriggersKt.
 */
@file:JvmName("TriggersKt")

package lt.bratero.ratemeplease

import lt.bratero.ratemeplease.abs.AbsTrigger
import lt.bratero.ratemeplease.triggers.EventCountTrigger
import lt.bratero.ratemeplease.triggers.OpenCountTrigger
import lt.bratero.ratemeplease.triggers.TimeTrigger

val SHARED_PREF_NAME: String = "rate_me_pls_shared_prefs"
val KEY_TRIGGER_SHOWN_SET = "trigger_shown_set"
val KEY_RATING = "rating"

/**
 * The out projection lets triggers with different type arguments share one read-only-typed array.
 */
val TRIGGER_ARRAY: Array<AbsTrigger<out Any>> = arrayOf(EventCountTrigger, OpenCountTrigger, TimeTrigger)
