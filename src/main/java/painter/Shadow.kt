/*
 * Adds a shadow modifier that draws an elevation shadow through a graphics layer, or returns the
 * receiver unchanged when no layer is needed.
 */
package painter

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.inspectable

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

fun Modifier.shadow(
    elevation: Float,
    shape: Shape = RectangleShape,
    clip: Boolean = elevation.compareTo(0f) > 0,
    ambientColor: Color = DefaultShadowColor,
    spotColor: Color = DefaultShadowColor,
): Modifier {
    // The layer is skipped only when elevation is not positive and clip is false; by default clip
    // is true exactly when elevation is positive.
    return if (elevation.compareTo(0f) > 0 || clip) {
        inspectable(
            NoInspectorInfo
        ) {
            Modifier.graphicsLayer {
                // Elevation is read as dp and converted to pixels.
                shadowElevation = elevation.dp.toPx()
                this.shape = shape
                this.clip = clip
                ambientShadowColor = ambientColor
                spotShadowColor = spotColor
            }
        }
    } else {
        this
    }
}
