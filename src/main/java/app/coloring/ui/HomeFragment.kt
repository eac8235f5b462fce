/*
 * Builds the home page entirely in Compose. The fragment's view is a ComposeView that fills its
 * container and draws a full-size surface. The surface holds one coloured card with bold white
 * text in its centre. The card has no click handling here.
 */
package app.coloring.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment

class HomeFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached; that holds while the framework
        // calls onCreateView.
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                // HomeFragment 页面最外层容器的内容。
                Surface(modifier = Modifier.fillMaxSize()) {
                    renderHomeContent()
                }
            }
        }
    }

    /**
     * 外层容器内部的页面内容。
     */
    @Composable
    fun renderHomeContent() {
        // Modifier order matters: padding comes before height. So the card itself is 100dp tall
        // and 40dp narrower than its parent, inside a 140dp-tall slot. On a 360dp-wide parent, for
        // example, the card is 320dp wide.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .height(100.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFF9FFC81))
        ) {
            // TextCardContent is a ColumnScope extension, and it can be called here because Card
            // gives its content that receiver.
            TextCardContent("点击转换")
        }
    }

    /**
     * 卡片中显示一段文字的内容。
     */
    @Composable
    fun ColumnScope.TextCardContent(text: String) {
        // The box fills the card, so Center places the text in the middle of both axes.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
