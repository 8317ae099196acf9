package com.syrovia.zonatv.ui

import com.syrovia.zonatv.R

class VideoPhoneActivity : VideoPlayerActivity(R.layout.activity_video_phone)
