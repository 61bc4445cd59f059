/*
 * Inflates the view binding and wires its five buttons to outside targets. Four of them open a URI
 * through a VIEW intent. The fifth opens a mail chooser whose subject carries the edition and
 * version name. When no installed app can handle an intent, the error is reported to Sentry and
 * then either logged or shown as a toast.
 */
package com.galvizo.launchy.activity;

import static com.galvizo.launchy.util.SentryWrapper.captureException;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.galvizo.launchy.R;
import com.galvizo.launchy.databinding.ActMainBinding;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.util.Xaux;

import dagger.hilt.android.AndroidEntryPoint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Launcher screen: widgets are added from the home screen, so this only links to the store page,
 * the website, the release notes, support e-mail and Instagram, with the targets the settings
 * screen uses.
 */
@AndroidEntryPoint
public class ActMain extends Hilt_ActMain {

  private final Logger log = LoggerFactory.getLogger(ActMain.class);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding must be inflated and set as content before its buttons can get listeners.
    final ActMainBinding binding = ActMainBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    binding.btnPlayLink.setOnClickListener(v -> openLink("market://details?id=com.galvizo.launchy"));
    binding.btnLaunchyWebsite.setOnClickListener(v -> openLink(getString(R.string.launchy_website_home)));
    binding.btnReleaseNotes.setOnClickListener(v -> openLink(getString(R.string.launchy_website_release_notes)));
    binding.btnInstagramPage.setOnClickListener(v -> openLink("https://www.instagram.com/launchywidget/"));
    binding.btnSendEmail.setOnClickListener(v -> sendSupportEmail());
  }

  private void openLink(String link) {
    try {
      // ActivityNotFoundException is thrown when no installed app handles the URI, such as the
      // market scheme on a device without a store.
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    } catch (final ActivityNotFoundException e) {
      captureException(e);
      log.error("Error opening link {}", link, e);
    }
  }

  private void sendSupportEmail() {
    try {
      final Intent itEmail = new Intent(Intent.ACTION_SEND);
      itEmail.setType("message/rfc822");
      itEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
      // The edition is the last billing status stored, not a live check: true gives "Pro",
      // otherwise "Free".
      final String edition = Global.S.getRepoPrefs().getBillingLastStatus() ? "Pro" : "Free";
      // The subject reads, for example, "Launchy Free <version name> Support".
      itEmail.putExtra(Intent.EXTRA_SUBJECT, "Launchy " + edition + " "
          + Xaux.getVersionName(getApplicationContext()) + " Support");
      // createChooser lets the user pick a mail app each time rather than using a default.
      startActivity(Intent.createChooser(itEmail, "Send mail with..."));
    } catch (final ActivityNotFoundException e) {
      captureException(e);
      Toast.makeText(getApplicationContext(), "Error sending email", Toast.LENGTH_SHORT).show();
    }
  }
}
