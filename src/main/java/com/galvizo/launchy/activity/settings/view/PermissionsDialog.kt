/*
 * Shows a dialog that explains why the widget needs the Contacts and Phone permissions and offers
 * to open the app's settings page. PermissionsDialogHost keeps a remembered flag and shows
 * PermissionsDialog while the flag is true. Dismissing the dialog or choosing to open settings
 * sets the flag to false. Opening settings also calls the host's DialogCallback.onOpenSettings.
 * PermissionsDialog places NoPermissionsView inside a rounded Card within a Compose Dialog.
 * MyComposeDialogUI is a separate AlertDialog with fixed text.
 */
package com.galvizo.launchy.activity.settings.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

/**
 * onDismissRequest runs when the Dialog is dismissed by a back press or an outside tap, which are
 * the Dialog defaults, and also when the Cancel button is pressed. onOpenSettings runs only from
 * the settings button.
 */
@Composable
fun PermissionsDialog(onDismissRequest: () -> Unit, onOpenSettings: () -> Unit) {
    Dialog(
        onDismissRequest = { onDismissRequest() },
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(16.dp),
        ) {
            NoPermissionsView(onOpenSettings, onDismissRequest)
        }
    }
}

/**
 * The OK button calls onConfirmation. The Cancel button and any dialog dismissal both call
 * onDismissRequest, so the caller cannot tell a cancel from a back press.
 */
@Composable
fun MyComposeDialogUI(onDismissRequest: () -> Unit, onConfirmation: () -> Unit) {
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            Button(onClick = { onConfirmation() }) {
                Text(text = "OK")
            }
        },
        dismissButton = {
            TextButton(onClick = { onDismissRequest() }) {
                Text(text = "Cancel")
            }
        },
        title = {
            Text(text = "AlertDialog Title")
        },
        text = {
            Text(text = "This represents Body of an AlertDialog. You can perform complex UI operations here.")
        }
    )
}

/**
 * showDialog starts as true and is remembered across recompositions. Once it is set to false, the
 * dialog stays hidden until the host leaves the composition and is composed again.
 */
@Composable
fun PermissionsDialogHost(callback: DialogCallback) {
    val showDialog = remember { mutableStateOf(true) }

    // Show the permissions dialog until it is dismissed or settings are opened
    if (showDialog.value) {
        // The trailing lambda is the onOpenSettings argument of PermissionsDialog.
        PermissionsDialog(onDismissRequest = { showDialog.value = false }) {
            // The flag is cleared before the callback runs, so the dialog is gone on the next
            // recomposition whatever the callback does.
            showDialog.value = false
            callback.onOpenSettings()
        }
    }
}

/**
 * The preview uses no-op callbacks, so the buttons do nothing.
 */
@Preview
@Composable
fun PermissionsDialogPreview() {
    PermissionsDialog(onDismissRequest = {}, onOpenSettings = {})
}

/**
 * The content is laid out top to bottom: a title, the reasons for each permission, the steps in
 * settings, then the buttons. Cancel calls onDismiss and the green button calls onOpenSettings.
 */
@Composable
fun NoPermissionsView(onOpenSettings: () -> Unit, onDismiss: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Missing Permissions",
            fontSize = 24.sp,
            textAlign = TextAlign.Start,
            modifier = Modifier.padding(bottom = 24.dp)
        )

        Text(
            modifier = Modifier.padding(bottom = 24.dp),
            text = buildAnnotatedString {
                // The three newlines leave blank lines between the intro sentence and the
                // permission list.
                append("Launchy Widget requires the following permissions to function properly:\n\n\n")
                // Only the permission label is bold. The description after it is appended outside
                // withStyle, so it uses the default style.
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("- Contacts: ")
                }
                append("Display contact name and image")
                append("\n")
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("- Phone: ")
                }
                append("Start call on click")
            }
        )

        Text(
            modifier = Modifier.padding(bottom = 24.dp),
            text = buildAnnotatedString {
                // These lines spell out the path the user follows in system settings once App Info
                // is open.
                append(
                    "Click the Open App Info button to open Settings and provide the needed permissions.\n\n"
                )
                append("App Info > Permissions")
                append("\n")
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("Contacts")
                }
                append(" > ")
                // Allow uses the same green as the OPEN APP INFO button, so the instructions point
                // visually at that button.
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF66A900)
                    )
                ) {
                    append("Allow")
                }
                append("\n")
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("Phone")
                }
                append(" > ")
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF66A900)
                    )
                ) {
                    append("Allow")
                }
            }
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The inner Row only wraps its content. This lets spacedBy put a 32dp gap between the
            // two buttons while the outer Row centers the pair.
            Row(
                modifier = Modifier.wrapContentWidth(),
                horizontalArrangement = Arrangement.spacedBy((32).dp),
                verticalAlignment = Alignment.Top
            ) {
                TextButton(
                    onClick = onDismiss
                ) {
                    Text(
                        text = "Cancel",
                        textAlign = TextAlign.Center,
                    )
                }

                Button(
                    onClick = onOpenSettings,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF66A900)
                    )
                ) {
                    Text(
                        text = "OPEN APP INFO",
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
