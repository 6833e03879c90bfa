package com.jalnovo.sdk.configuration
