package com.dalrira.identity.sso.api
