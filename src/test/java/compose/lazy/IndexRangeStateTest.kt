/*
 * Robolectric tests for how IndexRangeState's range follows its index, for the Parcel round trip
 * of DefaultLazyKey, and for SizeModifier resetting its size on detach.
 */
package compose.lazy

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IndexRangeStateTest {

    @Test
    fun rangeFollowsIndexWithConstructorBlocks() {
        // The expected ranges fit this rule: round the index down to a multiple of 10, then widen
        // by 5 on both sides, floored at 0. So 3 gives 0 until 15, 25 gives 15 until 35, and 42
        // gives 35 until 55.
        assertEquals(0 until 15, IndexRangeState(3, 10, 5).value)
        val state = IndexRangeState(25, 10, 5)
        assertEquals(15 until 35, state.value)
        state.updateIndex(42)
        assertEquals(35 until 55, state.value)
    }

    @Test
    fun defaultKeySurvivesParcelAndSizeResetsOnDetach() {
        val parcel = Parcel.obtain()
        DefaultLazyKey(7).writeToParcel(parcel, 0)
        // The parcel must be rewound to position 0 before the data just written can be read back.
        parcel.setDataPosition(0)
        assertEquals(DefaultLazyKey(7), DefaultLazyKey.CREATOR.createFromParcel(parcel))
        val node = SizeModifier().apply { measuredSize = SizeModifier.unboundedSize }
        node.onDetach()
        // After onDetach the size is expected to drop back to 0L, starting from unboundedSize.
        assertEquals(0L, node.measuredSize)
    }
}
