package account

/**
 * The test user's profile as the profile page saves it (services.ActivityServices.saveProfile) and
 * the tests and reports read it. Age and phone are kept as typed text; gender is "男" or "女".
 */
data class AnswerRecord(
    val name: String = "",
    val gender: String = "",
    val age: String = "",
    val phone: String = "",
    val occupation: String = "",
    val ethnicity: String = "",
)
