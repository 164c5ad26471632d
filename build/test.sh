#!/usr/bin/env bash
# Builds the app and runs its tests from a clean checkout; installs the Debian packages the build
# needs (aapt, Android's framework resources, zip, unzip) when they are missing.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || ! command -v zip >/dev/null || ! command -v unzip >/dev/null \
        || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq
    apt-get install -y -qq aapt android-framework-res zip unzip
fi
mvn -B test "$@"
