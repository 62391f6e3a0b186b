package lt.bratero.fieldnavigator.utils.strings

object StringManipulation {
    /**
     * generate string like [name] [postfix] ([number]), shortened when it does not fit [maxLength]
     */
    private fun generateNameWithPostFix(name: String, postfix: String, number: Int, maxLength: Int): String {
        val test = "$name $postfix ($number)"
        // Strict less-than: a result exactly maxLength long still goes to the shortening branches.
        if (test.length < maxLength) {
            return test
        } else {
            val numOfTooManyChars = test.length - maxLength

            //the overflow fits within the postfix - trim postfix
            if (postfix.length - 3 >= numOfTooManyChars) {
                val trimStartPos = postfix.substring(0, postfix.length - numOfTooManyChars - 3)
                return "$name $trimStartPos... ($number)"
            } else {

                // Overflow that is still left after removing the whole postfix.
                val totalLength = numOfTooManyChars - postfix.length
                //the overflow fits within the name - drop postfix and trim name
                if (name.length - 2 >= totalLength) {
                    val trimStartPos = name.substring(0, name.length - totalLength - 2)
                    return "$trimStartPos... ($number)"
                } else {
                    //only the number is left
                    if (("($number)").length + 3 > maxLength) {
                        return "...($number)"
                    } else {
                        if (("($number)").length > maxLength) {
                            return "($number)"
                        } else {
                            return ("($number)").substring(0, maxLength)
                        }
                    }
                }
            }
        }
    }

    /**
     * extract postfix from [name] if exists and generate string like [name] [postfix] (number)
     */
    fun postfixNumbered(name: String, postfix: String, maxLength: Int): String {
        // postfix goes into the pattern unescaped, and the number is capped at nine digits so
        // toInt and the later +1 stay within Int.
        val postfixRegex = Regex("\\s?$postfix\\s?\\(?([0-9]\\d{0,8})?\\)?")
        val numberRegex = Regex("([0-9]\\d{0,8})")

        val matchPostfix =
            postfixRegex.find(name) ?: return generateNameWithPostFix(name, postfix, 1, maxLength)

        // Removes every occurrence of the matched text, including the optional spaces around it.
        val nameWithoutPostfix = name.replace(matchPostfix.value, "")
        val matchNumber = numberRegex.find(matchPostfix.value)
            ?: //if we have only postfix without number - that means empty number
            return generateNameWithPostFix(nameWithoutPostfix, postfix, 1, maxLength)

        return try {
            val number = matchNumber.value.toInt()
            // E.g. "Field copy (3)" with postfix "copy" gives "Field" and 3, so the result is
            // "Field copy (4)".
            generateNameWithPostFix(nameWithoutPostfix, postfix, number + 1, maxLength)
        } catch (e: Exception) {
            //if could not parse number - create a new one
            generateNameWithPostFix(name, postfix, 1, maxLength)
        }
    }
}
