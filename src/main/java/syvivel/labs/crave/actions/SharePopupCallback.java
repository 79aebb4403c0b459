package syvivel.labs.crave.actions;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.util.ShareUtil;
import syvivel.labs.crave.util.VideoUtils;
import syvivel.labs.crave.videotrimmer.TrimmerContainer;

/**
 * Handles one sharing dialog. target is the account at currentIndex when the dialog was built.
 */
class SharePopupCallback
  extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback
{
  final Context context;
  final File file;
  final List targets;
  final PlatformAccount target;
  final List videos;
  final ShareController controller;
  final List configs;
  
  SharePopupCallback(ShareController paramShareController, List paramList1, PlatformAccount paramPlatformAccount, File paramFile, Context paramContext, List paramList2, List paramList3)
  {
    super();
    this.controller = paramShareController;
    this.videos = paramList1;
    this.target = paramPlatformAccount;
    this.file = paramFile;
    this.context = paramContext;
    this.targets = paramList2;
    this.configs = paramList3;
  }
  
  @Override
  public void onPositive(com.afollestad.materialdialogs.MaterialDialog paramf)
  {
    double d1 = -1.0D;
    super.onPositive(paramf);
    // The index is advanced first, so the showSharingDialog call below presents the next account.
    this.controller.currentIndex++;
    Iterator localIterator = this.videos.iterator();
    double d2 = -1.0D;
    while (localIterator.hasNext())
    {
      TrimmerContainer localTrimmerContainer = (TrimmerContainer)localIterator.next();
      // Matches by reference. This works because shareToDistributors builds targets from these
      // same entity objects.
      if (this.target == localTrimmerContainer.getConfiguration().getEntity())
      {
        d1 = localTrimmerContainer.getTrimmerView().getFrom();
        d2 = localTrimmerContainer.getTrimmerView().getTo();
        break;
      }
    }
    File localFile = this.file;
    // The value -1 means no container matched, so the untrimmed file is shared.
    if ((d1 >= 0.0D) && (d2 >= 0.0D)) {
      try
      {
        String str = VideoUtils.trimVideo(this.file.getPath(), d1, d2);
        File localFile2 = new File(str);
        localFile = localFile2;
      }
      catch (Exception localException)
      {
        // After a trim failure, the original file is still shared and the sequence continues.
        this.controller.listener.onShareFailed();
      }
    }
    ShareUtil.shareFile(this.context, localFile, this.target);
    if (this.controller.currentIndex < this.targets.size()) {
      // The next dialog receives the original file, not the trimmed one.
      this.controller.showSharingDialog(this.context, this.file, this.videos, this.configs, this.targets);
    } else {
      this.controller.listener.onShareFinished();
    }
    paramf.dismiss();
  }
  
  @Override
  public void onNegative(com.afollestad.materialdialogs.MaterialDialog paramf)
  {
    super.onNegative(paramf);
    // Skipping advances only while the index is in range, then continues exactly as opening does.
    if (this.controller.currentIndex < this.targets.size())
    {
      this.controller.currentIndex++;
      if (this.controller.currentIndex < this.targets.size()) {
        this.controller.showSharingDialog(this.context, this.file, this.videos, this.configs, this.targets);
      } else {
        this.controller.listener.onShareFinished();
      }
    }
    paramf.dismiss();
  }
}
