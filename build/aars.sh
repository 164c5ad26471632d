#!/usr/bin/env bash
# Unpacks the aar dependencies listed by dependency:list, puts their classes on the compile or
# test classpath, and runs aapt once over the app's and the libraries' resources to make R and
# the binary resources. Called by maven-antrun-plugin in generate-sources.
set -euo pipefail
basedir=$1
target=$2
# $3: the local Maven repository
list=$target/aars.txt
aars=$target/aars
gen=$target/generated-sources/r
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes" "$target/tmp"
res=()
packages=()
while read -r line; do
    case "$line" in *:aar:*) ;; *) continue ;; esac
    spec=${line%%:/*}
    file=/${line#*:/}
    file=${file%% *}
    IFS=: read -r group artifact _ _ scope _ <<<"$spec"
    dir=$aars/$group.$artifact
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$file" -d "$dir"
        classes=$target/classes
        [ "$scope" = test ] && classes=$target/test-classes
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || true
        done
    fi
    [ "$scope" = test ] && continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done < "$list"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$basedir/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$basedir/src/main/res" "${res[@]}" \
    --extra-packages "$extra" \
    -J "$gen" -F "$target/resources.ap_"
# kotlinc 1.2 reads neither android-all's Kotlin 1.9 metadata nor its newer class files: it gets
# an API-only copy (javac and Robolectric keep the original jar).
android=$(tr ':' '\n' < "$target/classpath.txt" | grep android-all | head -1)
if [ ! -f "$target/android-kotlinc.jar" ]; then
    asm=$(find "$3/org/ow2/asm/asm" -name 'asm-9*.jar' | sort -V | tail -1)
    java -cp "$asm" "$basedir/build/ApiJar.java" "$android" "$target/android-kotlinc.jar"
fi
# Robolectric reads its paths from this file on the test classpath.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$basedir/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.gardatra.android
PROPS
# kotlinc's classpath: the compile classpath with the stripped android-all and the unpacked aars.
{
    echo -n "$target/classes,$target/android-kotlinc.jar"
    tr ':' '\n' < "$target/classpath.txt" | grep -v android-all | sed 's/^/,/' | tr -d '\n'
} > "$target/kotlinc-classpath.txt"
