package co.belvirex.app.utils.repositories.appconfig

/**
 * The app's configuration, handed to the parts that read it.
 */
object AppConfigRepository
