package app.ui2

suspend fun goToResultTestTask(): Boolean {
    return false
}
