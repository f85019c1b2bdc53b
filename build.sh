#!/bin/bash
# Fetches Capacitor and AndroidX, links resources with aapt2, compiles, then tests under Robolectric.
set -e
npm ci
mvn -q dependency:copy-dependencies
c=node_modules/@capacitor/android/capacitor/src/main
d=target/dependency
r= p=
for a in $d/*.aar; do
  x=${a%.aar}
  unzip -qo $a -d $x
  unzip -qo $x/classes.jar -d target/classes
  [ -d $x/res ] && aapt2 compile --dir $x/res -o $x.zip && r="$r -R $x.zip"
  p=$p:$(grep -o 'package="[^"]*' $x/AndroidManifest.xml | cut -d'"' -f2)
done
aapt2 compile --dir $c/res -o target/c.zip
aapt2 compile --dir src/main/res -o target/m.zip
awk '/class [a-z]/{t=$5} / int /{n=$4; if(t=="style")gsub("_",".",n); print "gg.selretro.live:" t "/" n " = " substr($6,1,10)}' src/main/java/gg/selretro/live/R.java > target/ids
aapt2 link $r -R target/c.zip -R target/m.zip --auto-add-overlay --stable-ids target/ids -I $d/android-all-*.jar --manifest src/main/AndroidManifest.xml -A src/main/assets -A $c/assets -o target/app.ap_ --java target/r --custom-package com.getcapacitor.android --extra-packages ${p:1}
javac -nowarn -d target/classes -cp "$d/*:target/classes" $(find $c/java target/r -name '*.java')
mvn test -Dmaven.compiler.source=17 -Dmaven.compiler.target=17
