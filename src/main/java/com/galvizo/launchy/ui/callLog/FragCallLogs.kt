/*
 * Shows the device call log inside a fragment whose whole view is a Compose tree, with rows that
 * pair an avatar with a title, number and formatted time. onCreateView collects the view model's
 * uiState and chooses one of three screens: a spinner while loading, a permission prompt on a
 * permission error, or the entry list. Reloading goes through viewModel.loadCallLogs, which runs
 * when the composition first starts and on each onManualUpdate. The host activity must be both an
 * AppCompatActivity and a PermissionRequestListener, because onShow and the permission button cast
 * to those types.
 */
package com.galvizo.launchy.ui.callLog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.galvizo.launchy.R
import com.galvizo.launchy.activity.settings.view.PermissionRequestListener
import com.galvizo.launchy.ui.layout.FragUpdateCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class FragCallLogs : Fragment(), FragUpdateCallback {
    private val log: Logger = LoggerFactory.getLogger(FragCallLogs::class.java)
    /**
     * The view model is created lazily by the supplied Factory and scoped to this fragment, so its
     * state outlives configuration changes while the fragment itself is recreated.
     */
    private val viewModel: FragCallLogViewModel by viewModels { FragCallLogViewModel.Factory }

    companion object {
        const val FRAG_TAG: String = "FragCallLogs"
        const val TAB_POSITION: Int = 0
        /**
         * Attaches an empty argument Bundle, so the fragment carries no per-instance
         * configuration.
         */
        fun newInstance(): FragCallLogs {
            val fragment = FragCallLogs()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    @Composable
    fun CallLogEntriesListView(callLogEntriesUi: List<CallLogEntryUi>) {
        LazyColumn(
            modifier = Modifier.padding(start = 0.dp, end = 0.dp),
        ) {
            // LazyColumn composes only the rows that are visible; an empty list renders nothing
            // rather than a placeholder.
            items(callLogEntriesUi) { callLogEntry ->
                CallLogEntryRow(callLogEntry)
            }
        }
    }

    @Composable
    fun CallLogEntryRow(callLogEntryUi: CallLogEntryUi) {

        Column {
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .padding(end = 16.dp)
                ) {
                    // FillBounds stretches the avatar bitmap to exactly 48dp on both sides, so a
                    // non-square bitmap is distorted rather than cropped.
                    Image(
                        bitmap = callLogEntryUi.avatar.asImageBitmap(),
                        contentDescription = "contact photo",
                        modifier = Modifier
                            .size(48.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
                Column {
                    Text(text = callLogEntryUi.title, fontSize = 16.sp)
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                    ) {
                        // The trailing ", " joins this text to the time shown next to it, so a row
                        // reads like "555-0100, 14:07, 03.21.24".
                        Text(
                            text = buildAnnotatedString {
                                append(callLogEntryUi.number)
                                append(", ")
                            },
                            color = colorResource(R.color.itemSmallTextColor),
                            fontSize = 12.sp
                        )
                        Text(
                            text = formatLongToDate(callLogEntryUi.date),
                            color = colorResource(R.color.itemSmallTextColor),
                            fontSize = 12.sp
                        )
                    }
                }
            }
            HorizontalDivider(
                color = colorResource(R.color.itemSeparatorLine),
                thickness = 1.dp
            )
        }
    }

    /**
     * Builds a new SimpleDateFormat on each call, using the default locale and the default time
     * zone, from a millisecond epoch timestamp. With the default pattern, a call at 14:07 gives
     * "14:07, " followed by month, day and two-digit year separated by dots.
     */
    fun formatLongToDate(timestamp: Long, pattern: String = "HH:mm, MM.dd.yy"): String {
        val date = Date(timestamp)
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * Builds ten sample entries from random picks among the lists below, so each render of this
     * preview can show a different mix.
     */
    @Composable
    fun CallLogListPreview() {
        val list0 = listOf(1L, 2L, 3L, 4L, 5L)
        val previewNames = listOf("John Doe", "Jane Smith", "Alice Johnson", "Bob Brown", "Charlie Davis")
        val list2 = listOf("INCOMING", "OUTGOING", "MISSED")
        val previewNumbers = listOf("555-0100", "555-0101", "555-0102", "555-0103", "555-0104")
        val previewDates = listOf(
            1608422210000L,
            1201142504000L,
            1821456505000L,
            974770128000L,
            964510320000L
        )

        val previewCallLogs: MutableList<CallLogEntryUi> = mutableListOf()
        for (i in 1..10) {
            previewCallLogs.add(
                CallLogEntryUi(
                    number = previewNumbers.random(),
                    date = previewDates.random(),
                    title = previewNames.random(),
                    avatar = ContextCompat.getDrawable(
                        LocalContext.current,
                        R.drawable.svg_contact_icon_default
                    )!!.toBitmap(148, 148)
                )
            )
        }

        MaterialTheme {
            CallLogEntriesListView(previewCallLogs)
        }
    }

    @Preview(
        backgroundColor = 0xFFFFFF,
        showBackground = true,
        showSystemUi = true,
    )
    @Composable
    fun LoadingComposablePreview() {
        MaterialTheme {
            LoadingView()
        }
    }

    @Composable
    fun LoadingView() {
        // The Box fills the whole screen so the spinner sits at its centre in place of the list.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(
                modifier = Modifier
                    .width(48.dp),
                color = MaterialTheme.colorScheme.secondary,
                trackColor = MaterialTheme.colorScheme.surfaceVariant
            )
        }
    }

    @Preview(backgroundColor = 0xFFFFFF,
        showBackground = true,
        showSystemUi = true,)
    @Composable
    fun NoPermissionsComposablePreview() {
        MaterialTheme {
            // Passes an empty lambda, so the button does nothing in the preview.
            NoPermissionsView {  }
        }
    }

    @Composable
    fun NoPermissionsView(onButtonClick: () -> Unit) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Missing Permissions",
                modifier = Modifier.padding(bottom = 16.dp),
                fontSize = 24.sp,
                textAlign = TextAlign.Center
            )
            Text(
                text = buildAnnotatedString {
                    append("This functionality requires\n")
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("Call Logs")
                    }
                    append(" and ")
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("Contacts\n")
                    }
                    append("permissions")
                },
                modifier = Modifier.padding(start = 32.dp, end = 32.dp, bottom = 16.dp),
                textAlign = TextAlign.Center,
            )
            // The button only calls onButtonClick; the caller decides what granting permissions
            // means.
            OutlinedButton(
                onClick = onButtonClick
            ) {
                Text(text = "Grant Permissions")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
// Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                log.debug("setContentView")

                // The whole screen is wrapped in a single MaterialTheme so that LoadingView's
                // colorScheme lookups resolve.
                MaterialTheme {
                    // collectAsState recomposes this block each time the view model emits a new
                    // state.
                    val uiState by viewModel.uiState.collectAsState()

// Load call logs when the Composable is first displayed
                    LaunchedEffect(Unit) {
                        log.debug("LaunchedEffect")
                        viewModel.loadCallLogs()
                    }

// Show loading indicator if uiState.isLoading is true
                    if (uiState.isLoading) {
                        LoadingView()
                    } else if (uiState.isPermissionsError) {
                        // The cast throws ClassCastException if the host activity does not
                        // implement PermissionRequestListener.
                        NoPermissionsView {
                            (activity as PermissionRequestListener).openAppSettings()
                        }
                    } else {
// Show the list of call log entries
                        CallLogEntriesListView(callLogEntriesUi =
                        uiState.callLogEntriesUi
                        )
                    }
                }
            }
        }
    }

    /**
     * fragTags is ignored; each manual update reloads the call logs regardless of which fragments
     * were named.
     */
    override fun onManualUpdate(fragTags: Set<String>) {
        log.debug("onManualUpdate")
        viewModel.loadCallLogs()
    }

    /**
     * Casts the host to AppCompatActivity, which throws if it is not one; the safe calls skip the
     * title and subtitle when the activity has no support action bar.
     */
    override fun onShow() {
        log.debug("onShow")
        (activity as AppCompatActivity).supportActionBar?.setTitle("Call Log Widget")
        (activity as AppCompatActivity).supportActionBar?.setSubtitle("Call Log")
    }
}
