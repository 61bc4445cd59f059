/*
 * Snapshot of the call log screen: loading flag, permission failure flag and rows.
 */
package com.galvizo.launchy.ui.callLog

data class CallLogListUiState(
    val isLoading: Boolean = false,
    val isPermissionsError: Boolean = false,
    val callLogEntriesUi: List<CallLogEntryUi> = emptyList(),
)
