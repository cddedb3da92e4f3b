/*
 * Builds the emoji provider config only for an existing regular file, so a missing font gives null
 * rather than a loader.
 */
package fonts

import java.io.File

import emoji.FontLoader

/** The emoji font provider's config. */
class ProviderConfig(val loader: FontLoader)

object FontConfigs {
    /** A config that loads [source], or null when the device has no such font. */
    fun create(source: File) = if (source.isFile) ProviderConfig(FontLoader(source)) else null
}
