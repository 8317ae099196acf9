package com.google.android.exoplayer2.core;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static final int exo_download_completed = 2131886165;
    public static final int exo_download_description = 2131886166;
    public static final int exo_download_downloading = 2131886167;
    public static final int exo_download_failed = 2131886168;
    public static final int exo_download_notification_channel_name = 2131886169;
    public static final int exo_download_paused = 2131886170;
    public static final int exo_download_paused_for_network = 2131886171;
    public static final int exo_download_paused_for_wifi = 2131886172;
    public static final int exo_download_removing = 2131886173;
  }
}
