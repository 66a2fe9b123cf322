#!/bin/sh -e
npm ci
mvn -q dependency:copy-dependencies -DincludeTypes=aar
C=node_modules/@capacitor/android/capacitor/src/main
S="-S $C/res"
P=com.getcapacitor.android
mkdir -p target/src
for a in target/dependency/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d target/classes
  P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
  [ -d $d/res/values ] && S="$S -S $d/res" && sed -i 's/<id /<item type="id" /g' $d/res/values/values.xml
done
aapt package -f -m -M src/main/AndroidManifest.xml $S --auto-add-overlay -A $C/assets -I /usr/share/android-framework-res/framework-res.apk -F target/res.apk -J target/src --extra-packages $P
cp -r $C/java/. src/main/java/. target/src
mvn test
