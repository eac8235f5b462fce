/*
 * Provides composition-local values to content, around a composer passed by hand.
 */
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidedValue

/**
 * `CompositionLocalProvider(*values, content)` for code that passes the composer itself.
 */
object LocalProviders {
    @OptIn(InternalComposeApi::class)
    fun provide(
        values: Array<out ProvidedValue<*>>,
        content: (Composer, Int) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        composer.startProviders(values)
        // Moves content's three flag bits (4..6) into bits 1..3, where content reads the flags of
        // its own first parameter.
        content(composer, 0xE and (changed shr 3))
        composer.endProviders()
    }
}
