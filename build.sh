#!/bin/sh
# Builds R and the resource APK with aapt from the AARs, then runs the tests.
set -e
cd "$(dirname "$0")"
command -v aapt >/dev/null || { apt-get update -qq; apt-get install -y -qq aapt android-framework-res; }
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/aar
mkdir -p target/classes target/gen
S= P=
for a in target/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -q -o $a -d $d
  unzip -q -o $d/classes.jar -d target/classes
  [ -d $d/res ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J target/gen --extra-packages ${P#:} -F target/app.apk
javac -nowarn -d target/classes $(find target/gen -name R.java)
mvn -B -ntp test "$@"
