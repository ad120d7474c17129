package com.obvotec.usecase
