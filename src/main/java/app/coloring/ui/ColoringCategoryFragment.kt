/*
 * Builds a colouring home screen in Compose, hosted inside a fragment: a header, a green panel of
 * six category tiles, and three cards for letters, numbers and fruits. onCreateView wraps
 * ColoringScreen in a ComposeView, and ColoringScreen composes CategorySection (built from
 * CategoryItem tiles) and ProgressCard rows. Tapping a tile calls openCategory, which turns the
 * tile's title into an id through categoryIdOf and the categoryIds table, then starts
 * OffLineTypeActivity with that id. The three cards instead take click callbacks built from the
 * fragment and kept with remember.
 */
package app.coloring.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import coil.compose.AsyncImage
import com.example.coloring_book.activity.OffLineTypeActivity
import com.jyhy.qitubaihuajieyashi.R


/**
 * Holds no state of its own. Each tile's title string serves as its label, its image description
 * and its lookup key into categoryIds.
 */
class ColoringCategoryFragment : Fragment() {

    /**
     * Builds the view in code rather than inflating a layout, so inflater and container go unused.
     * Each call makes a new ComposeView whose content comes from ColoringScreen.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val composeView = ComposeView(requireContext()).apply {
            // MATCH_PARENT on both axes lets the Compose tree fill whatever container the fragment
            // is placed in.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            this.setContent {
                MaterialTheme {
                    ColoringScreen()
                }
            }
        }
        return composeView
    }

    /**
     * A fixed header sits above a LazyColumn, which composes its items as they scroll into view.
     * The outer Column fills the width only, so its pale background covers just the height its
     * children take.
     */
    @Composable
    private fun ColoringScreen() {
        Column(
            modifier = Modifier
                .background(Color(0xFFF8FDE2))
                .fillMaxWidth()
        ) {
            Text(
                text = "填色",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 50.dp, bottom = 20.dp),
                color = Color(0xFF484848),
                fontSize = 22.sp
            )

            // The list gives the category section and the letters/numbers/fruits cards a
            // scrollable, 20dp-inset container.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
            ) {
                // Every section, spacers included, is its own list item, so the gaps between cards
                // are items of a fixed 20dp or 10dp height rather than padding.
                item {
                    CategorySection()
                }
                item {
                    Spacer(modifier = Modifier.height(20.dp))
                }
                item {
                    // The letters card background is given as a packed ARGB Long, while the fruits
                    // card passes its colour inline.
                    val startSpec: Color = Color(4294965090L)
                    // 仅在 host 变化或尚无缓存时重新创建点击回调
                    val openAction = remember(this@ColoringCategoryFragment) {
                        OpenLettersAction(this@ColoringCategoryFragment)
                    }
                    // The clickable modifier is handed in, and ProgressCard applies it first in
                    // its chain, so the whole 100dp row answers taps with openAction.
                    ProgressCard(
                        R.mipmap.zimu_item_img,
                        "字母填色",
                        "选择字母进行填色",
                        R.mipmap.tianse_arrow_1,
                        startSpec,
                        Modifier.clickable(onClick = openAction)
                    )
                }
                item {
                    Spacer(modifier = Modifier.height(10.dp))
                }
                item {
                    // Same pattern as the letters card, with its own colour and OpenNumbersAction.
                    // Because remember lives in this lazy item, an item that leaves composition
                    // and returns builds its callback afresh.
                    val startSpec: Color = Color(4287422052L)
                    // 仅在 host 变化或尚无缓存时重新创建点击回调
                    val openAction = remember(this@ColoringCategoryFragment) {
                        OpenNumbersAction(this@ColoringCategoryFragment)
                    }
                    ProgressCard(
                        R.mipmap.shuzi_item_img,
                        "数字填色",
                        "选择数字进行填色",
                        R.mipmap.tianse_arrow_2,
                        startSpec,
                        Modifier.clickable(onClick = openAction)
                    )
                }
                item {
                    Spacer(modifier = Modifier.height(10.dp))
                }
                item {
                    // 仅在 host 变化或尚无缓存时重新创建点击回调
                    val openAction = remember(this@ColoringCategoryFragment) {
                        OpenFruitsAction(this@ColoringCategoryFragment)
                    }
                    // The only card whose colour is written as a hex literal. Its callback is
                    // OpenFruitsAction, remembered against the same fragment key.
                    ProgressCard(
                        R.mipmap.shuiguo_item_img,
                        "水果填色",
                        "选择水果进行填色",
                        R.mipmap.tianse_arrow_3,
                        Color(0xFFFFB86C),
                        Modifier.clickable(onClick = openAction)
                    )
                }
            }
        }
    }

    /**
     * Lays out two rows of three tiles on a white inner card inside a green rounded panel.
     * SpaceBetween places the first and last tile at the row edges and splits the spare width
     * between the gaps.
     */
    @Composable
    private fun CategorySection() {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(Color(0xFF9FFC81))
                .fillMaxWidth()
        ) {
            Text(
                text = "分类填色",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                color = Color.White,
                fontSize = 16.sp
            )

            // Clip comes before background so the white fill gets rounded corners, and padding
            // comes after background so the 20dp inset stays inside the white area.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color.White)
                    .padding(20.dp)
                    .fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Each tile's click passes its displayed title. For example, tapping 卡通 calls
                    // openCategory("卡通"), which sends categoryId 2.
                    CategoryItem(
                        Modifier.clickable { openCategory("卡通") },
                        R.mipmap.katong_bg_img,
                        "卡通"
                    )
                    CategoryItem(
                        Modifier.clickable { openCategory("鲜花") },
                        R.mipmap.xianhua_bg_img,
                        "鲜花"
                    )
                    CategoryItem(
                        Modifier.clickable { openCategory("动物") },
                        R.mipmap.dongwu_bg_img,
                        "动物"
                    )
                }

                Spacer(modifier = Modifier.height(10.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The second row follows the same pattern. 食物, 交通 and 自然 map to ids 4, 5 and
                    // 6.
                    CategoryItem(
                        Modifier.clickable { openCategory("食物") },
                        R.mipmap.shiwu_bg_img,
                        "食物"
                    )
                    CategoryItem(
                        Modifier.clickable { openCategory("交通") },
                        R.mipmap.jiaotong_bg_img,
                        "交通"
                    )
                    CategoryItem(
                        Modifier.clickable { openCategory("自然") },
                        R.mipmap.ziran_bg_img,
                        "自然"
                    )
                }
            }
        }
    }

    @Composable
    private fun CategoryItem(
        modifier: Modifier,
        imageRes: Int,
        title: String
    ) {
        // The caller's modifier (the click) is applied first, then a fixed 90dp by 100dp size. Box
        // stacks its children in order, so the title text draws over the image at the bottom
        // centre.
        Box(
            modifier = modifier
                .height(100.dp)
                .width(90.dp)
        ) {
            // imageRes is a drawable resource id passed to Coil as the model. Crop fills the
            // bounds it gets by trimming overflow instead of leaving empty bands.
            AsyncImage(
                model = imageRes,
                contentDescription = title,
                contentScale = ContentScale.Crop
            )
            Text(
                text = title,
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .align(Alignment.BottomCenter),
                color = Color.White,
                fontSize = 12.sp
            )
        }
    }

    /**
     * Draws a fixed-height 100dp rounded row: a leading 56dp image, a text column and a 20dp
     * trailing image, with 20dp gaps at both ends.
     */
    @Composable
    fun ProgressCard(
        imageResId: Int,
        title: String,
        subtitle: String,
        extraImageResId: Int,
        backgroundColor: Color,
        modifier: Modifier
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(100.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(backgroundColor),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(20.dp))

            // Main image
            AsyncImage(
                model = imageResId,
                contentDescription = title,
                modifier = Modifier.size(56.dp)
            )

            // The text column after this gap takes weight 1f. It absorbs all width left over by
            // the fixed items (20+56+18dp before it, 20+20dp after it), which pushes the trailing
            // image to the right edge.
            Spacer(modifier = Modifier.width(18.dp))

            // Text content
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = Color(0xFF484848),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = subtitle,
                    color = Color(0xFF484848),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // Trailing image
            AsyncImage(
                model = extraImageResId,
                contentDescription = title,
                modifier = Modifier.size(20.dp)
            )

            Spacer(modifier = Modifier.width(20.dp))
        }
    }

    // A category tile opens the offline colouring pictures of its id.
    private fun openCategory(title: String) {
        // requireContext throws IllegalStateException if the fragment is not attached. The extra
        // holds the id from categoryIdOf; for example, "动物" sends 3.
        startActivity(Intent(requireContext(), OffLineTypeActivity::class.java).putExtra("categoryId", categoryIdOf(title)))
    }

    // Maps a category title to its id; unknown titles give 0.
    fun categoryIdOf(title: String): Int {
        // A plain map lookup. Every title used by the six tiles is a key, so tile clicks never
        // reach the 0 fallback.
        return categoryIds[title] ?: 0
    }

    /**
     * Lookups go by title, so the entry order, which is not id order, does not matter. The ids run
     * from 1 to 6 with no repeats.
     */
    companion object {
        /** The tiles' titles and ids; OffLineTypeActivity shows a title from its id. */
        val categoryIds = mapOf(
            "交通" to 5,
            "动物" to 3,
            "卡通" to 2,
            "自然" to 6,
            "食物" to 4,
            "鲜花" to 1
        )
    }
}
