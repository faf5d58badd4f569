# Output of two starts must match test/expected.
set -e
mvn -q clean compile dependency:copy-dependencies
cd target
run() { printf "$1" | java -Dfile.encoding=UTF-8 -cp 'classes:dependency/*' org.bukkit.plugin.java.JavaPlugin Alex; }
{ run 'Steve a\nSteve b\nAlex a\nAlex b\nSteve /antispam x\nAlex /antispam 0\nBob a\nBob b\n'; cut -c-12 config.yml; run 'Steve a\nSteve b\n'; } | diff ../test/expected -
