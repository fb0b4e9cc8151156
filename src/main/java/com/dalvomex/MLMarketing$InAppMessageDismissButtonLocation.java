package com.dalvomex;
