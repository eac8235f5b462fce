package app.coloring.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import com.ralrobex.pic_toolslibrary.PictureHideActivity
import com.ralrobex.pic_toolslibrary.PictureLowPolyActivity
import com.ralrobex.pic_toolslibrary.PicturePixelActivity
import com.ralrobex.pic_toolslibrary.ToolsPictureBlurActivity
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity
import com.jyhy.qitubaihuajieyashi.R

/**
 * Fragment whose whole view is a Compose screen: a centered heading above a scrolling list of tool
 * categories, each shown as cards two per row, where tapping a card runs that tool's onClick
 * lambda to open another activity.
 */
class ToolsFragment : Fragment() {

    /**
     * Default no-op lambda handed to ToolsScreen in setContent, which forwards it as onConfirm to
     * ToolboxHeader.
     */
    private var confirmAction: () -> Unit = {
    }

    /**
     * Describes one card: color becomes the card's container color in ToolCard, iconRes and title
     * are drawn by ToolItemContent, and onClick runs when the card's content row is tapped.
     */
    data class ToolItemInfo(
        val color: Color,
        val iconRes: Int,
        val title: String,
        val backgroundColor: Color,
        val onClick: () -> Unit
    )


    /**
     * A heading plus the tools that CategorySection lays out in rows of two, in list order.
     */
    data class ToolCategory(
        val title: String,
        val tools: List<ToolItemInfo>
    )


    /**
     * Fill color behind the whole screen, applied by ToolsScreen.
     */
    private val backgroundColor = Color(0xFFF8FDE2)

    /**
     * Built when the fragment object is constructed, before it has a context, so each onClick only
     * captures the fragment and resolves context or requireActivity() at tap time; the list holds
     * three categories with four, two and two tools.
     */
    private val categories = listOf(
        ToolCategory("图片处理",
            tools = listOf(
                ToolItemInfo(
                    Color(0xFFE4DBFF),
                    R.mipmap.xiangsu_img,
                    "像素图",
                    Color(0xFFFFE5C3),
                    {
                        /**
                         * Safe call: if the fragment is detached when the card is tapped, context
                         * is null and nothing is launched; the next three image tools follow the
                         * same pattern.
                         */
                        context?.startActivity(Intent(context, PicturePixelActivity::class.java))
                    }
                ),
                ToolItemInfo(
                    Color(0xFFE4DBFF),
                    R.mipmap.texiao_img,
                    "特效图",
                    Color(0xFFFFE5C3),
                    {
                        context?.startActivity(Intent(context, PictureLowPolyActivity::class.java))
                    }
                ),
                ToolItemInfo(
                    Color(0xFFD2FAEB),
                    R.mipmap.maobolitu_img,
                    "毛玻璃图",
                    Color(0xFFE9E9FF),
                    {
                        context?.startActivity(Intent(context, ToolsPictureBlurActivity::class.java))
                    }
                ),
                ToolItemInfo(
                    Color(0xFFD2FAEB),
                    R.mipmap.yingcangtu_img,
                    "隐藏图",
                    Color(0xFFD9DFFF),
                    {
                        context?.startActivity(Intent(context, PictureHideActivity::class.java))
                    }
                )
            )
        ),
        ToolCategory("文字处理",
            tools = listOf(
                ToolItemInfo(
                    Color(0xFFCBE1FF),
                    R.mipmap.wenzi_scan_img,
                    "文字识别",
                    Color(0xFFFFE5C3),
                    {
                        // requireActivity() throws IllegalStateException if the fragment is not
                        // attached; the integer is passed through unchanged to the activity's
                        // start helper.
                        NewCameraMagnifygActivity.start(requireActivity(), 5)
                    }
                ),
                ToolItemInfo(
                    Color(0xFFCBE1FF),
                    R.mipmap.zitidaxiao_img,
                    "数字提取",
                    Color(0xFFFFE5C3),
                    {
                        // Same activity and helper as the previous card, differing only in the
                        // integer argument.
                        NewCameraMagnifygActivity.start(requireActivity(), 7)
                    }
                )
            )
        ),
        ToolCategory("常用工具",
            tools = listOf(
                ToolItemInfo(
                    Color(0xFFFBE7CF),
                    R.mipmap.fangdajing_img,
                    "放大镜",
                    Color(0xFFFFE5C3),
                    {
                        // Opens the same camera activity as the text tools, but directly through
                        // an Intent carrying the boolean extra "isBlowUp" = true instead of
                        // through its start helper.
                        val context: Context = requireActivity()
                        val intent = Intent(context, NewCameraMagnifygActivity::class.java)
                        intent.putExtra("isBlowUp", true)
                        context.startActivity(intent)
                    }
                ),
                ToolItemInfo(
                    Color(0xFFFBE7CF),
                    R.mipmap.wangyuanjing_img,
                    "望远镜",
                    Color(0xFFFFE5C3),
                    {
                        // Uses Fragment.startActivity, which also requires the fragment to be
                        // attached to its host.
                        startActivity(Intent(requireActivity(), SpyglassToolsActivity::class.java))
                    }
                )
            )
        )
    )

    /**
     * The row fills the card content area and carries the clickable modifier, so a tap anywhere
     * inside the padded card body triggers the tool's onClick.
     */
    @Composable
    private fun ToolItemContent(
        info: ToolItemInfo,
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .clickable { info.onClick() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title doubles as the content description for accessibility services.
            Image(
                painter = painterResource(info.iconRes),
                contentDescription = info.title,
                modifier = Modifier.size(56.dp)
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = info.title,
                fontSize = 12.sp,
                color = Color(0xFF404040),
                fontWeight = FontWeight.W600,
                lineHeight = 17.sp
            )
        }
    }

    /**
     * The caller's modifier carries weight(1f), so the two cards in a row split the free width
     * equally.
     */
    @Composable
    private fun ToolCard(
        toolItemInfo: ToolItemInfo,
        modifier: Modifier
    ) {
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(10.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            colors = CardDefaults.cardColors(containerColor = toolItemInfo.color),
        ) {
            // Fixed 100dp height keeps every card the same size whatever the title length.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .padding(horizontal = 14.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                ToolItemContent(toolItemInfo)
            }
        }
    }

    @Composable
    private fun CategorySection(category: ToolCategory) {
        Column {
            Text(
                text = category.title, color = Color(0xFF404040), fontSize = 16.sp, fontWeight = FontWeight.W600
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .padding(top = 10.dp)
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // One row is emitted per pair of tools; each row shows the next two tools
                    var index = 0
                    // chunked(2) only fixes the row count at ceil(n / 2); the cards come from
                    // index, which starts at 0 on every recomposition because it is a local of
                    // this composable. With 4 tools: rows use indices 0–1, then 2–3. With 3 tools:
                    // the second row shows tools[2] only.
                    category.tools.chunked(2).forEach { _ ->
                        Row(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // Rows past the last pair would fail this check; chunked(2) emits none.
                            if (index < category.tools.size) {
                                ToolCard(
                                    toolItemInfo = category.tools[index],
                                    modifier = Modifier.weight(1f)
                                )
                                // Added even when no second card follows, so a lone last card
                                // takes the row's width minus this 10dp gap.
                                Spacer(modifier = Modifier.width(10.dp))
                                if (index + 1 < category.tools.size) {
                                    ToolCard(
                                        toolItemInfo = category.tools[index + 1],
                                        modifier = Modifier.weight(1f)
                                    )
                                }
                                // Moves index to the first tool of the next pair; rows are emitted
                                // in order, so row k reads tools[2k] and tools[2k + 1].
                                index += 2
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Lays out the header above a lazy list that fills the remaining space; the 100dp bottom
     * content padding lets the last category scroll clear of anything overlaying the bottom edge.
     */
    @Composable
    private fun ToolsScreen(onConfirm: () -> Unit = {}) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
        ) {
            ToolboxHeader(onConfirm = onConfirm)

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = 100.dp,
                    top = 16.dp
                ),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // One lazy item per category, each composing its full grid of cards in one go.
                items(categories) { category ->
                    CategorySection(category)
                }
            }
        }
    }

    /**
     * Centered screen title pushed down by 50dp of top padding.
     */
    @Composable
    private fun ToolboxHeader(
        onConfirm: () -> Unit
    ) {

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 50.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "工具箱",
                color = Color.Black,
                fontSize = 22.sp,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses requireContext(), valid here because onCreateView only runs while the fragment is
        // attached.
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            setContent {
                // Passes the fragment's confirmAction as onConfirm; reassigning the field later
                // does not change the lambda captured in this content.
                ToolsScreen(confirmAction)
            }
        }
    }
}
