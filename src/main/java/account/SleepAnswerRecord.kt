package account

/**
 * The six short answers the sleep test's welcome page lists from an earlier visit (time, duration,
 * frequency, thoughts, emotion, influence); blank when none was kept.
 */
data class SleepAnswerRecord(
    val answer1: String = "",
    val answer2: String = "",
    val answer3: String = "",
    val answer4: String = "",
    val answer5: String = "",
    val answer6: String = "",
)
