package painter

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.u1_2

import app.model.j0_2
import app.model.v0_2
import app.model.z0_2

fun Modifier.shadow(
    elevation: Float,
    shape: z0_2 = v0_2.a,
    clip: Boolean = elevation.compareTo(0f) > 0,
    ambientColor: Long = j0_2.a,
    spotColor: Long = j0_2.a,
): Modifier {
    // With no positive elevation and no clip, the receiver is returned unchanged and no graphics
    // layer is added.
    return if (elevation.compareTo(0f) > 0 || clip) {
        u1_2.a(
            this,
            u1_2.a_5,
            androidx.compose.ui.graphics.a_2.a(Modifier) {
                y(f0(elevation))
                E(shape)
                m0(clip)
                g0(ambientColor)
                s0(spotColor)
            }
        )
    } else {
        this
    }
}
