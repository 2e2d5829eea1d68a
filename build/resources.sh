#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that it copied into target/aar and target/test-aar,
# rewrites ratingdialog's two support-library class names to androidx (as jetifier would), and links
# the libraries' and the app's resources with aapt2 into target/resources.ap_ and R.java files.
set -euo pipefail
T=target; X=$T/aar-x; R=$T/generated-sources/r
rm -rf $X $T/res $R; mkdir -p $X $T/res $R $T/classes $T/test-aar/classes
for a in $T/test-aar/*.aar; do unzip -qo $a classes.jar -d $X/t; unzip -qo $X/t/classes.jar -d $T/test-aar/classes; done
libs=(); pkgs=(com.example.imagepicker)
for a in $T/aar/core-1*.aar $(ls $T/aar/*.aar | grep -v /core-1); do
  n=$(basename $a .aar); d=$X/$n; unzip -qo $a -d $d
  if [[ $n == ratingdialog* ]]; then
    printf 'rule android.support.v7.app.AppCompatDialog androidx.appcompat.app.AppCompatDialog\nrule android.support.v4.content.ContextCompat androidx.core.content.ContextCompat\n' > $X/rules
    java -jar $T/tools/jarjar-1.3.jar process $X/rules $d/classes.jar $d/androidx.jar
    mv $d/androidx.jar $d/classes.jar
  fi
  unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/*'
  if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then aapt2 compile --dir $d/res -o $T/res/$n.zip; libs+=(-R $T/res/$n.zip); fi
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
  if [ -s $d/R.txt ] && [ $p != androidx.cardview ]; then pkgs+=($p); fi
done
aapt2 compile --dir src/main/res -o $T/res/app.zip
aapt2 link -o $T/resources.ap_ --manifest src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk --java $R --auto-add-overlay \
  --stable-ids build/stable-ids.txt --extra-packages $(IFS=:; echo "${pkgs[*]}") "${libs[@]:1}" -R $T/res/app.zip
