#!/usr/bin/env bash
# Build step run by Maven (antrun): unpacks the AARs that Maven copied, merges their classes (and libs/*.jar)
# into one folder for javac, kotlinc and the tests, and runs aapt over the app's and the libraries' resources:
# R for the app and every library package (same ids), and the resource APK that Robolectric loads.
set -euo pipefail
framework=$1 aars=$2 classes=$3 test_aars=$4 test_classes=$5 rdir=$6 apk=$7
top=$(cd "$(dirname "$0")/.." && pwd)

unpack() { # $1: folder of .aar files, $2: folder that gets all their classes
    rm -rf "$2"; mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -f "$aar" ] || continue
        dir=${aar%.aar}
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF'
        done
    done
    return 0
}
unpack "$aars" "$classes"
unpack "$test_aars" "$test_classes"

res=(-S "$top/src/main/res")
packages=br.com.fennovik.app.consumer
for dir in "$aars"/*/; do
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    case ":$packages:" in *":$package:"*) ;; *) packages="$packages:$package" ;; esac
done
rm -rf "$rdir"; mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$top/src/main/AndroidManifest.xml" -I "$framework" \
    "${res[@]}" -J "$rdir" --extra-packages "$packages" -F "$apk"
# The project keeps aapt's Manifest.java in its sources.
rm -f "$rdir/br/com/fennovik/consumer/Manifest.java"
