#!/bin/bash
# Starts and stops the stand-in servers (the ones the README lists) on 127.0.0.1:443. Builds them when
# needed (offline first), and makes from the names in ./hosts a self-signed certificate (target/tls/server.p12)
# and a PKCS12 trust store holding it
# (target/tls/truststore.p12, password changeit), which the app's JVM trusts through
# -Djavax.net.ssl.trustStore while -Djdk.net.hosts.file=stubs/server/hosts points those names here.
# usage: stubs/server/run.sh start|stop|status
set -euo pipefail
cd "$(dirname "$0")"
PASS=changeit
TLS=target/tls
PIDFILE=target/server.pid
PORT=${STUB_PORT:-443}

build() {
  if [ ! -f target/classpath.txt ] || [ -n "$(find src pom.xml -newer target/classpath.txt -print -quit)" ]; then
    mvn -B -q -o package -DskipTests || mvn -B -q package -DskipTests
  fi
}

certificate() {
  if [ -f $TLS/truststore.p12 ] && [ $TLS/truststore.p12 -nt hosts ]; then return; fi
  rm -rf $TLS && mkdir -p $TLS
  local san
  san=$(awk '!/^#/ && NF >= 2 { for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i }' hosts)
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in servers" \
    -ext "SAN=$san" -keystore $TLS/server.p12 -storetype PKCS12 -storepass $PASS -keypass $PASS >/dev/null 2>&1
  keytool -exportcert -alias stub -keystore $TLS/server.p12 -storepass $PASS -rfc -file $TLS/server.crt >/dev/null 2>&1
  keytool -importcert -noprompt -alias stub -file $TLS/server.crt -keystore $TLS/truststore.p12 -storetype PKCS12 \
    -storepass $PASS >/dev/null 2>&1
}

running() {
  [ -f $PIDFILE ] && kill -0 "$(cat $PIDFILE)" 2>/dev/null
}

case "${1:-}" in
  start)
    if running; then echo "stand-in servers already running (pid $(cat $PIDFILE))"; exit 0; fi
    build
    certificate
    setsid nohup java -cp "target/classes:$(cat target/classpath.txt)" stubs.server.StubServer data $TLS/server.p12 $PASS "$PORT" \
      > target/server.log 2>&1 &
    echo $! > $PIDFILE
    for _ in $(seq 1 100); do
      if grep -q listening target/server.log 2>/dev/null; then echo "stand-in servers started (pid $(cat $PIDFILE))"; exit 0; fi
      if ! running; then cat target/server.log; echo "stand-in servers failed to start" >&2; exit 1; fi
      sleep 0.1
    done
    echo "stand-in servers did not start in time" >&2; exit 1
    ;;
  stop)
    if running; then kill "$(cat $PIDFILE)"; echo "stand-in servers stopped"; fi
    rm -f $PIDFILE
    ;;
  status)
    if running; then echo "running (pid $(cat $PIDFILE))"; else echo "stopped"; exit 1; fi
    ;;
  *)
    echo "usage: $0 start|stop|status" >&2; exit 2
    ;;
esac
