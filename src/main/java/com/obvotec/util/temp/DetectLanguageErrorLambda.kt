package com.obvotec.util.temp
