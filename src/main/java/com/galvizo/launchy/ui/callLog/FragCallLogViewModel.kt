/*
 * Loads recent call log entries through CallLogRepository and publishes them to the UI as a
 * CallLogListUiState flow. loadCallLogs marks loading and asks the repository for the given limit.
 * It then maps each entry to a display row, records whether a SecurityException blocked access,
 * and clears loading. The companion Factory builds the repository from the application context, so
 * ViewModelProvider can create the view model without extra arguments.
 */
package com.galvizo.launchy.ui.callLog

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galvizo.launchy.R
import com.galvizo.launchy.model.calllog.CallLogEntry
import com.galvizo.launchy.model.calllog.CallLogRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class FragCallLogViewModel(
    application: Application,
    private val callLogRepository: CallLogRepository,
) : AndroidViewModel(application) {
    private val log = LoggerFactory.getLogger(FragCallLogViewModel::class.java)

    /**
     * Only this class writes the state; callers read it through uiState.
     */
    private val _uiState = MutableStateFlow(CallLogListUiState())
    val uiState: StateFlow<CallLogListUiState> = _uiState.asStateFlow()

    /**
     * The title falls back to the number when there is no display name. An entry without a contact
     * photo gets the default contact drawable rendered as a 148 by 148 bitmap.
     */
    private fun mapToCallLogEntryUiList(callLogEntries: List<CallLogEntry>): List<CallLogEntryUi> {
        return callLogEntries.map {
            CallLogEntryUi(
                title = it.displayName ?: it.number!!,
                date = it.date!!,
                number = it.number ?: "",
                avatar = it.contactPhoto ?: ContextCompat
                    .getDrawable(getApplication<Application>(), R.drawable.svg_contact_icon_default)!!
                    .toBitmap(width = 148, height = 148),
            )
        }
    }

    /**
     * Each call launches its own coroutine, so overlapping calls update the same state in turn.
     */
    fun loadCallLogs(limit: Int = 10) {
        log.debug("loadCallLogs")

        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isLoading = true,
                )
            }

            try {
                val callLogs = callLogRepository.getCallLogs(limit)
                val callLogEntriesUi = mapToCallLogEntryUiList(callLogs)

                // A successful load clears any earlier permission error and replaces the rows.
                _uiState.update {
                    it.copy(
                        isPermissionsError = false,
                        callLogEntriesUi = callLogEntriesUi,
                    )
                }
            } catch (e: SecurityException) {
                // Only the flag changes here, so rows from an earlier successful load stay
                // visible.
                _uiState.update {
                    it.copy(
                        isPermissionsError = true,
                    )
                }
            }

            // This runs after both the success path and the permission failure path, so loading
            // ends in either case.
            _uiState.update {
                it.copy(
                    isLoading = false,
                )
            }
        }
    }

    companion object {
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application = (this[APPLICATION_KEY] as Application)
                val callLogRepository = CallLogRepository(application.applicationContext)

                FragCallLogViewModel(
                    application = application,
                    callLogRepository = callLogRepository,
                )
            }
        }
    }
}
