package com.syrovia.zonatv.ui

import com.syrovia.zonatv.R

class VideoTvActivity : VideoPlayerActivity(R.layout.activity_video_tv)
