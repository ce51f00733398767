#!/usr/bin/env bash
# Debian's aapt (aapt1 from Android 10) and the API-29 framework-res.apk it links against.
set -euo pipefail
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq
  apt-get install -y -qq aapt android-framework-res unzip
fi
aapt version
