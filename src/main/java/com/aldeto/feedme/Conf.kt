package com.aldeto.feedme

import com.aldeto.feedme.java_interfaces.FeedBackTranslationInterface

/**
 * Defaults apply until init replaces ins. minTimeInMillsPassed defaults to 24*60*60*1000*3 =
 * 259,200,000 ms, which is three days.
 */
class Conf(
    // Set feedback server url
    var apiUrl:String = System.getProperty("server.feedme", "https://dev.support.example/"),
    // Set enable or disable feedback dialog
    var isEnabled:Boolean = true,
    // Minimum event clicks count before request reply dialog
    val minEventCount:Int = 10,
    // Minimum app opens count before request reply dialog
    var minOpenCount:Int = 3,
    // Minimum millis time passed after install to show feedback dialog
    var minTimeInMillsPassed:Long = (24 * 60 * 60 * 1000) * 3L,
    // Dialog accent color
    var accentColor:Int = -1,
    // Setup custom string interface
    val stringInterface:FeedBackTranslationInterface = DefaultTranslation,
    // Set default dialog question
    var question:String = "Please leave your feedback?",
    // Set default dialog question title
    var questionTitle:String = "",
    // Set dialog question number
    var questionNumber: Int = 0
)
{
    companion object {
        /**
         * Shared config that FeedMeMain.init replaces. Code that reads it before init sees the
         * defaults.
         */
        var ins:Conf = Conf()
    }
}
