/*
 * Handles the buttons of one sharing dialog from ShareController. Open finds the trimmer container
 * whose entity is the dialog's target, trims the file to that range, passes the result to
 * ShareUtil and moves on. Skip only moves on. Both advance the controller's shared currentIndex,
 * then either show the next dialog or report finish to the controller's listener.
 */
package syvivel.labs.crave.actions;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.util.ShareUtil;
import syvivel.labs.crave.util.VideoUtils;
import syvivel.labs.crave.videotrimmer.TrimmerContainer;

class SharePopupCallback
  extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback
{
  final Context context;
  final File file;
  /**
   * targets holds the PlatformAccounts being walked and videos holds the TrimmerContainers.
   * serviceAccounts is only passed back to showSharingDialog.
   */
  final List targets;
  final PlatformAccount target;
  final List videos;
  final ShareController controller;
  final List serviceAccounts;
  
  SharePopupCallback(ShareController controller, List videos, PlatformAccount target, File file, Context context, List targets, List serviceAccounts)
  {
    super();
    this.controller = controller;
    this.videos = videos;
    this.target = target;
    this.file = file;
    this.context = context;
    this.targets = targets;
    this.serviceAccounts = serviceAccounts;
  }
  
  @Override
  public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog)
  {
    double from = -1.0D;
    super.onPositive(dialog);
    // currentIndex is advanced before the next dialog is requested, so showSharingDialog picks the
    // following account.
    this.controller.currentIndex++;
    Iterator iterator = this.videos.iterator();
    double to = -1.0D;
    while (iterator.hasNext())
    {
      TrimmerContainer container = (TrimmerContainer)iterator.next();
      // This compares identity: the target must be the same object as the container's entity. That
      // holds because shareToDistributors builds targets from those entities.
      if (this.target == container.getConfiguration().getEntity())
      {
        from = container.getTrimmerView().getFrom();
        to = container.getTrimmerView().getTo();
        break;
      }
    }
    File sharedFile = this.file;
    // Without a matching container, from and to stay -1 and the untrimmed file is shared. If
    // trimming throws, onShareFailed is reported, but the untrimmed file is still shared and the
    // sequence continues.
    if ((from >= 0.0D) && (to >= 0.0D)) {
      try
      {
        sharedFile = new File(VideoUtils.trimVideo(this.file.getPath(), from, to));
      }
      catch (Exception e)
      {
        this.controller.listener.onShareFailed();
      }
    }
    ShareUtil.shareFile(this.context, sharedFile, this.target);
    if (this.controller.currentIndex < this.targets.size()) {
      // Passes the original file, not the trimmed copy, so each account is trimmed from the
      // source.
      this.controller.showSharingDialog(this.context, this.file, this.videos, this.serviceAccounts, this.targets);
    } else {
      this.controller.listener.onShareFinished();
    }
    dialog.dismiss();
  }
  
  @Override
  public void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog)
  {
    super.onNegative(dialog);
    // This check stops a press after the last account from moving the index past the list.
    if (this.controller.currentIndex < this.targets.size())
    {
      this.controller.currentIndex++;
      if (this.controller.currentIndex < this.targets.size()) {
        this.controller.showSharingDialog(this.context, this.file, this.videos, this.serviceAccounts, this.targets);
      } else {
        this.controller.listener.onShareFinished();
      }
    }
    dialog.dismiss();
  }
}
