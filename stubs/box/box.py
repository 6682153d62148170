# Stand-in for the LJB game-acceleration box (a device, not software that runs here): answers the app's UDP LAN discovery and its MQTT commands.
"""One box on loopback, for the app's box features (bind, network/Wi-Fi/LED/NFC settings, devices, acc).

UDP: listens on --bind:--udp-port (127.0.0.1:7167) for the app's discovery datagram {"code":5} and
answers the sender with {"code":5,"ret":0,"data":{host, mac, ssid, mqtt, mode, sn, name, brand, uuid, support_mode}}
(mqtt.model.DeviceUdpModel). The app accepts a reply only when its DHCP gateway contains "host".

MQTT: a hand-written MQTT 3.1.1 client (CONNECT with a last will "offline" on dev/will, SUBSCRIBE,
PUBLISH QoS 0/1, PUBACK, PINGREQ) connects to every --broker (host:port or port; the box's LAN broker
that the app reaches on <host>:8883, and the cloud broker if wanted), subscribes to
qy_mqtt/ljb/{MAC}/# and answers on qy_mqtt/ljbapp/{MAC}[/{SN}]/... (with the SN when the command
came with it). Every reply carries "msgseq" (rising) and echoes "msgreq" (the app matches its
callbacks by it). Settings live in memory, so a `set` and then a `get` returns what was set.
Standard library only.
"""
import argparse, copy, hashlib, itertools, json, socket, struct, sys, threading, time, urllib.request

# Reply paths the app parses (mqtt/MqttDataProcessing.kt, qy_mqtt/ljbapp/...).
REPLY = {"dev/will", "gamer/devlist", "led/color", "led/button", "dev/network/conntype", "dev/swlink",
         "dev/network/wan/conf", "dev/network/wwan/beacon", "dev/network/wwan/conf", "dev/network/wisp/conf",
         "dev/network/wwan/scan", "dev/network/wlan/conf", "dev/down_line", "sys/devlist/rule/get",
         "gamer/devlist/forbid/get", "log", "dev/firmware/upphase", "gamer/acc/conf", "dev/firmware/version",
         "gamer/node/quality", "gamer/acc/quality/get", "gamer/acc/quality/dump", "gamer/acc/quality/record",
         "acc/jumps/path/get", "network/net/conf/get", "network/wlan/conf/get", "network/net/status/get", "nfc/set"}
_seq = itertools.count(int(time.time() * 1000))
# --devices kinds: the LAN clients' type (dt), system (vt) and name as the app reads them (models/Dev.kt)
KINDS = {"PS5": (1, "PS5", "PS5"), "Switch": (3, "Switch", "Switch"), "Xbox": (2, "xbox", "Xbox"),
         "PC": (5, "windows", "PC"), "Mac": (8, "mac", "Mac"), "Phone": (4, "android", "Phone"),
         "iPhone": (4, "ios", "iPhone"), "SteamDeck": (7, "steamdeck", "Steam Deck"), "ROG": (9, "rog", "ROG"), "Unknown": (0, "", "未知设备")}


def log(*a):
    print(time.strftime("%H:%M:%S"), *a, file=sys.stderr, flush=True)


def merge(dst, src):
    for k, v in src.items():
        if isinstance(v, dict) and isinstance(dst.get(k), dict):
            merge(dst[k], v)
        else:
            dst[k] = copy.deepcopy(v)
    return dst


class Box:
    def __init__(self, a):
        self.a, self.lock, self.links = a, threading.RLock(), []
        self.topic_id = (a.uuid if a.uuid and a.mode.startswith("QYPLUG_") else a.mac.replace(":", "").upper())
        self.reset()

    def reset(self):
        a, lan = self.a, self.a.host.rsplit(".", 1)[0]
        self.uid = self.token = None
        self.online, self.ljbinit = a.online and not a.unplugged, 0 if a.uninitialized else 1
        self.fw = {"fw_ver": a.fw_ver, "user_ver": a.user_ver}
        self.st = {
            "dev/network/wan/conf": {"enable": 1, "bootproto": "dhcp", "ip": a.wan_ip, "netmask": "255.255.255.0",
                                     "gateway": a.wan_gw, "dns": a.wan_gw},
            "dev/network/wlan/conf": {"enable": 1, "ssid": a.ssid, "password": a.wifi_password, "encryption": "psk2",
                                      "hidden": 0, "channel": 6, "set_channel": 0, "w5genable": 1, "w5gssid": a.ssid + "-5G",
                                      "w5gpassword": a.wifi_password, "w5gencryption": "psk2", "w5ghidden": 0,
                                      "w5gchannel": 149, "w5gset_channel": 0},
            "dev/network/wwan/conf": {"enable": 0, "bssid": "", "ssid": "", "password": "", "ip": "wlan0", "status": "0"},
            "dev/network/wisp/conf": {"enable": 0, "ssid": "", "password": "", "auth": "", "enc": "", "mode": "",
                                      "ip": "", "status": "0", "delay": 0, "timeout": 0, "signal": 0},
            "network/net/conf/get": {"type": "dhcp", "ip": a.wan_ip, "gw": a.wan_gw, "mask": "255.255.255.0",
                                     "dns": a.wan_gw, "dns2": "", "pppoe": {"username": "", "password": "", "status": "", "fail": ""},
                                     "wisp": {"ssid": "", "pwd": "", "auth": "", "enc": "", "mode": "", "status": ""}},
            "network/wlan/conf/get": {"merge": 0,
                                      "24G": {"ssid": a.ssid, "pwd": a.wifi_password, "auth": "psk2", "channel": 6, "set_channel": 0,
                                              "channel_list": [1, 6, 11], "country": "CN", "hidden": 0, "wifi5": 0},
                                      "5G": {"ssid": a.ssid + "-5G", "pwd": a.wifi_password, "auth": "psk2", "channel": 149,
                                             "set_channel": 0, "channel_list": [36, 149], "country": "CN", "hidden": 0, "wifi5": 1},
                                      "GAME": {"ssid": a.ssid + "-GAME", "pwd": a.wifi_password, "auth": "psk2", "channel": 157,
                                               "set_channel": 0, "channel_list": [149, 157], "country": "CN", "hidden": 0, "wifi5": 1}},
            "led/button": {"led_button": "on"},
            "dev/down_line": {"enable": 0},
            "nfc": {"wifi_close": 1, "data_close": 1, "name": "", "list": []},
            "plug": {}, "common/use/devices": {"dev_list": []}, "mods": [],
        }
        if a.mode.startswith("QYPLUG_") and a.plug_check_time:  # a router plug-in's auto-update slot
            wday, start, end = (int(x) for x in a.plug_check_time.split(","))
            self.st["plug"]["check_time"] = {"wday": wday, "hour_start": start, "hour_end": end}
        if a.plug_updated:  # its plug-in was just updated: the version before and the new one's notes, until the app has shown them
            pre, new, notes = a.plug_updated.split(":", 2)
            self.st["plug"].update(pre={"version": pre}, now={"version": new, "update_log": notes})
        now, kinds = int(time.time()), a.devices or ("SteamDeck" if a.mode.startswith("QYPLUG_SD") else "PS5,Switch")
        self.devs = []  # the LAN clients behind the box (Dev in models/Dev.kt)
        for i, item in enumerate(k for k in kinds.split(",") if k):
            kind, name, *flags = item.split(":") + [""]
            dt, vt, default = KINDS[kind]
            # "_since": when it came online (or, "offline" flag, left) - ten minutes before the box started
            self.devs.append({"mac": "02:00:00:00:0a:%02x" % (i + 1), "ip": "%s.%d" % (lan, 101 + i), "name": name or default,
                              "dt": dt, "vt": vt, "ct": 1 if i == 0 else 2, "forbid": 0, "_online": "offline" not in flags,
                              "_since": now - 600, "accstate": "ACC_NO",
                              "enable": 0, "is_acclist": 0 if dt == 0 else 1, "p2p_tun": 0, "rtmp": 0})

    # ---- what a box reports -------------------------------------------------------------------
    def udp_model(self):
        a = self.a
        m = {"host": a.host, "mac": a.mac, "ssid": self.st["dev/network/wlan/conf"]["ssid"], "mqtt": a.mqtt,
             "mode": a.mode, "sn": a.sn, "name": a.name, "brand": a.brand, "support_mode": a.support_mode.split(",")}
        if a.uuid:
            m["uuid"] = a.uuid
        return m

    def host(self, d):
        """A LAN client as reported: online_time/offline_time/acctime: how long it has been online/offline/accelerated (s)."""
        d, up = dict(d, **self.speed(d)), d.get("_online", True)
        since = d.pop("_since", int(time.time()))
        d.pop("_online", None)
        d["online_time"], d["offline_time"] = (int(time.time()) - since, 0) if up else (0, int(time.time()) - since)
        if d.get("accstate") == "ACC_OK" and d.get("acctime_start"):
            d["acctime"] = int(time.time()) - d["acctime_start"]
        return d

    def speed(self, d):
        """What a LAN client moves through it now, bytes/s (--client-speed; nothing while it is offline)."""
        down, up = (int(x) if d.get("_online", True) else 0 for x in self.a.client_speed.split(","))
        return {"down_speed": down, "up_speed": up}

    def go_online(self, ok=True):
        """The box's WAN was set up: it reaches the internet (or not, a failed PPPoE dial) and says so."""
        self.online = self.online or ok
        self.ljbinit = 1
        self.publish("led/color", self.state("led/color"), self.a.sn if self.a.mqtt == 5 else "")

    def nearby(self):
        """The upstream Wi-Fis it sees (--nearby SSID[:PASSWORD]): SSID -> password ("" = any non-empty one joins)."""
        return dict(n.partition(":")[::2] for n in self.a.nearby.split(",") if n)

    def relay_ok(self, ssid, password, auth):
        """A relay joins a Wi-Fi it sees (or its -5G band) with its password (none for an open one)."""
        seen = self.nearby()
        ssid = ssid if ssid in seen else (ssid or "")[:-3] if (ssid or "").endswith("-5G") else None
        if ssid not in seen:
            return False
        return (auth == "none" or bool(password)) if not seen[ssid] else password == seen[ssid]

    def dev(self, mac):
        return next((d for d in self.devs if (d["mac"] or "").lower() == (mac or "").lower()), None)

    def state(self, path):
        a = self.a
        if path == "dev/firmware/version":
            v = dict(self.fw, mode=a.mode, name=a.name, date=a.fw_date, mac=a.mac, sn=a.sn, swlink=["wan", "lan1"], accmax=2,  # accmax: hosts it can accelerate at once
                     support_mode=a.support_mode.split(","))
            if self.st["plug"]:
                v["plug"] = copy.deepcopy(self.st["plug"])
            return v
        if path == "dev/network/conntype":
            wired = self.st["dev/network/wwan/conf"]["enable"] != 1
            return {"conntype": "ethernet" if wired else "wifi", "ifstatus": "down" if a.unplugged else "up",  # its WAN cable
                    "userip": self.st["dev/network/wan/conf"]["ip"] if self.online else "nil", "ljbinit": self.ljbinit,
                    "country": "中国", "province": "", "operator": ""}
        if path == "led/color":
            acc = sum(d["accstate"] == "ACC_OK" for d in self.devs)
            return {"led_color": ("green" if acc else "blue") if self.online else "red", "led_blink": 0,
                    "accnum": acc, "isnet": 1 if self.online else 0, "ismesh": 0}
        if path == "dev/swlink":
            port = lambda n, l: {"name": n, "link": l, "speed": 1000 if l else 0, "max_speed": 1000}
            return {"wan": port("wan", 0 if a.unplugged else 1), "lan1": port("lan1", 1), "lan2": port("lan2", 0), "lan3": port("lan3", 0)}
        if path == "gamer/devlist":
            return {"dev_list": [self.host(d) for d in self.devs], "type": "all"}
        if path == "gamer/devlist/forbid/get":
            return {"dev_list": [self.host(d) for d in self.devs if d["forbid"] == 1]}
        if path == "sys/devlist/rule/get":
            return {"rule": [self.host(d) for d in self.devs]}
        if path in ("dev/network/wwan/beacon", "dev/network/wwan/scan"):  # the upstream Wi-Fis it "sees": --nearby
            ap = lambda ssid, i, ch: {"ssid": ssid, "bssid": "02:00:00:00:c0:%02x" % i, "channel": ch, "signal": -40 - 5 * i,
                                      "auth": "psk2", "enc": "aes", "encrypt": "psk2", "encryption": "psk2", "mode": "Master",
                                      "conn": 0, "wep": 0, "wpa_version": 2, "wpa_group": "CCMP", "wpa_pairwise": "CCMP", "wpa_suites": "PSK"}
            names = list(self.nearby())
            r = {"list": [ap(n, i, 6) for i, n in enumerate(names)], "list5g": [ap(n + "-5G", i + 64, 149) for i, n in enumerate(names)]}
            if path.endswith("scan"):
                r["splist"] = {"auth": ["psk2", "psk", "none"], "enc": ["aes", "tkip"], "mode": ["Master"], "def": {"auth": "psk2", "enc": "aes"}}
            return r
        if path == "network/net/status/get":
            return {"down_byte": 0, "down_speed": 0, "up_byte": 0, "up_speed": 0}
        if path == "log":
            return {"log": "%s box stand-in %s (%s) up, bound uid %s" % (time.strftime("%F %T"), a.sn, a.mode, self.uid)}
        r = copy.deepcopy(self.st.get(path, {}))
        if not self.online and path in ("dev/network/wan/conf", "network/net/conf/get"):
            if r.get("bootproto", r.get("type")) == "dhcp":
                r["ip"] = ""  # no DHCP lease upstream
        return r

    def pc_games(self):
        """The PC games installed on it (--pc-games GAMEID:DIR; a Steam Deck plug-in has game 104 by default): gameid -> [dir]."""
        spec = self.a.pc_games or ("104:/home/deck/.local/share/Steam/steamapps/common/PUBG" if self.a.mode.startswith("QYPLUG_SD") else "")
        return {g: [d] for g, _, d in (x.partition(":") for x in spec.split(",") if x)}

    def mod_act(self, b):
        """Installs or uninstalls MODs ({"act", "list": [{name, url, sub_path, gameid, game_dir}]}) into an installed game."""
        for m in b.get("list") or []:
            gid, name = str(m.get("gameid")), str(m.get("name"))
            dirs = m.get("game_dir") or self.pc_games().get(gid)
            if not self.pc_games().get(gid) or not dirs:
                return {"code": -1, "msg": "游戏未安装"}
            mine = [x for x in self.st["mods"] if not (str(x["gameid"]) == gid and x["name"] == name)]
            if b.get("act") == "install":
                mine.append({"name": name, "exist": 1, "url": m.get("url") or "", "gameid": int(gid) if gid.isdigit() else gid,
                             "sub_path": m.get("sub_path") or "", "game_dir": dirs})
            elif b.get("act") != "uninstall" or len(mine) == len(self.st["mods"]):
                return {"code": -1, "msg": "模组未安装" if b.get("act") == "uninstall" else "不支持的操作"}
            self.st["mods"] = mine
        return {"code": 0, "msg": ""}

    def quality(self, path, d):
        """An accelerated host's line quality (--acc-quality: its delay and loss; the LAN legs 1 and 2 ms), {} for another:
        get = now, dump = a sample every 5 s since the acceleration started (newest first, at most 60), record = loss events."""
        if not d or d["accstate"] != "ACC_OK":
            return {}
        delay, loss = (int(x) for x in self.a.acc_quality.split(","))
        leg = lambda ms, lost=0: {"delay": ms, "loss": lost, "status": "normal"}
        sample = {"host": leg(1), "route": leg(2), "front": leg(delay // 2, loss), "after": leg(max(0, delay - 3 - delay // 2)),
                  "all": {"delay": delay, "loss": loss, "score": max(0, 100 - delay // 10 - 2 * loss)}}
        if path.endswith("/get"):
            return sample
        if path.endswith("/dump"):
            return {"list": [sample] * min(60, 1 + (int(time.time()) - d["acctime_start"]) // 5)}
        return {"list": [{"msg": "加速线路丢包%d%%" % loss, "time": d["acctime_start"], "tips": "节点前段线路"}] if loss else []}

    # ---- commands --------------------------------------------------------------------------------
    def handle(self, link, topic, raw):
        prefix = "qy_mqtt/ljb/%s/" % self.topic_id
        if not topic.startswith(prefix):
            return
        rest, sn = topic[len(prefix):], ""
        if rest.startswith(self.a.sn + "/"):
            rest, sn = rest[len(self.a.sn) + 1:], self.a.sn
        try:
            body = json.loads(raw) if raw.strip() not in ("", "null") else {}
        except ValueError:
            body = {}
        body = body if isinstance(body, dict) else {}
        req = {k: body.pop(k) for k in ("msgreq",) if k in body}
        body.pop("msgseq", None)
        log("<-", rest, json.dumps(body, ensure_ascii=False)[:200])
        with self.lock:
            out = self.apply(link, rest, body)
        for path, payload in out:
            payload.setdefault("ret", 0)
            payload.update(req)
            self.publish(path, payload, sn, link)

    def apply(self, link, path, b):
        """Applies one command; returns [(reply path, payload)]."""
        fam = path.rsplit("/", 1)[0]
        if path == "gamer/acc/conf/get":
            d = self.dev(b.get("mac")) or next((d for d in self.devs if d["accstate"] == "ACC_OK"), self.devs[0] if self.devs else {})
            return [("gamer/acc/conf", self.host(d))]
        if path == "gamer/node/quality/get":
            return [("gamer/node/quality", {"data": node_quality(b.get("ip_list") or [])})]
        if path.startswith("gamer/acc/quality/"):
            return [(path, self.quality(path, self.dev(b.get("mac"))))]
        if path == "sys/hostinfo":  # the hosts asked for: their line quality (accelerated ones) and speeds, each if asked
            rows = []
            for d in filter(None, map(self.dev, b.get("mac") or [])):
                row = {"mac": d["mac"], "quality": self.quality("/get", d).get("all"), "speed": self.speed(d)}
                rows.append({k: v for k, v in row.items() if k == "mac" or b.get(k)})
            return [(path, {"host": rows})]
        if path == "mod/info":  # a PC game's install folder (--pc-games) and the MODs installed into it
            gid = str(b.get("gameid"))
            return [(path, {"game_dir": self.pc_games().get(gid, []), "mod": [m for m in self.st["mods"] if str(m["gameid"]) == gid]})]
        if path.endswith("/get"):
            rp = path if path in REPLY or not path.endswith("/get") else fam
            return [(rp, self.state(rp))]
        if path == "user/set":
            self.uid, self.token = b.get("uid"), b.get("token")
        elif path == "user/unbind":
            self.uid = self.token = None
        elif path == "led/button/set":
            self.st["led/button"]["led_button"] = b.get("oper", "on")
            return [("led/button", self.state("led/button"))]
        elif path == "dev/network/wan/conf/set":
            b["bootproto"] = str(b.get("bootproto", "dhcp")).lower()
            if b["bootproto"] == "dhcp":
                b.setdefault("ip", self.a.wan_ip)
            merge(self.st["dev/network/wan/conf"], b)
            self.go_online(not self.a.unplugged)
        elif path in ("dev/network/wlan/conf/set", "dev/network/wwan/conf/set", "dev/network/wisp/conf/set", "dev/down_line/set"):
            merge(self.st[fam], b)
            c = self.st[fam]
            if fam in ("dev/network/wwan/conf", "dev/network/wisp/conf"):
                on = c.get("enable") == 1
                ok = on and self.relay_ok(c.get("ssid"), c.get("password"), c.get("auth", c.get("encryption")))
                if fam.endswith("wwan/conf"):  # one it can't join leaves the relay off (enable 0: the app's failed relay)
                    c["enable"], c["status"] = (1, "2") if ok else (0, "0")
                else:
                    c["status"] = "0" if not on else "ok" if ok else "fail"
                if on:
                    self.go_online(ok)
        elif path == "network/net/conf/set":
            t, s = b.get("type", "dhcp"), self.st["network/net/conf/get"]
            sub = b.get(t) or {}
            s["type"] = t
            for k in ("dns", "dns2", "ip", "gw", "mask"):
                if k in sub:
                    s[k] = sub[k]
            if t == "pppoe":  # dials: "ok" with a user name and password (--pppoe-account's, if given)
                merge(s["pppoe"], {k: sub[k] for k in ("username", "password") if k in sub})
                pair = "%s:%s" % (s["pppoe"]["username"], s["pppoe"]["password"])
                ok = pair == self.a.pppoe_account if self.a.pppoe_account else bool(s["pppoe"]["username"] and s["pppoe"]["password"])
                s["pppoe"]["status"], s["pppoe"]["fail"] = ("ok", "") if ok else ("fail", "auth")
                if not ok:
                    self.online = False
            if t == "wisp":
                merge(s["wisp"], {k: v for k, v in sub.items() if k not in ("dns", "dns2")})
                w = s["wisp"]
                w["status"] = "ok" if self.relay_ok(w.get("ssid"), w.get("pwd", w.get("password")), w.get("auth")) else "fail"
            self.go_online((t != "pppoe" or s["pppoe"]["status"] == "ok") and (s["wisp"]["status"] == "ok" if t == "wisp" else not self.a.unplugged))
        elif path == "network/wlan/conf/set":
            merge(self.st["network/wlan/conf/get"], b)
        elif path == "nfc/set":
            return [("nfc/set", self.nfc(b))]
        elif path in ("gamer/devlist/forbid/set", "sys/devlist/rule/set"):
            for item in b.get("dev_list") or [b]:
                d = self.dev(item.get("mac"))
                if d is None:
                    return [(path, {"ret": -1})]
                merge(d, {k: v for k, v in item.items() if k != "mac"})
                if item.get("set_name"):  # a renamed console: the box reports its display name in "name"
                    d["name"] = item["set_name"]
                if "rtmp" in item:  # the live-stream tool: where the console pushes its stream, while it is on
                    d["rtmp_url"] = "rtmp://%s:1935/live/%s" % (self.a.host, d["mac"].replace(":", "")) if item["rtmp"] else ""
        elif path == "sys/devlist/host/del":
            self.devs = [d for d in self.devs if (d["mac"] or "").lower() != (b.get("mac") or "").lower()]
        elif path == "common/use/devices":
            self.st["common/use/devices"] = b
        elif path == "plug/set" and b.get("act") == "updone":  # the app showed the update's notes: no more to tell
            self.st["plug"].pop("pre", None)
            self.st["plug"].pop("now", None)
        elif path == "plug/set":
            merge(self.st["plug"], b)
        elif path == "gamer/acc/conf/set":
            d = self.dev(b.get("mac"))
            if d is None:
                return [(path, {"ret": -1})]
            merge(d, b)
            on = str(b.get("enable", 1)) == "1"
            d["accname"] = b.get("accname") or d.get("accname") or self.a.node_name  # the node it dialled
            d["accstate"], d["acctime_start"], d["acctime"] = ("ACC_OK", int(time.time()), 0) if on else ("ACC_NO", None, None)
            return [("gamer/acc/conf", self.host(d))]
        elif path == "gamer/acc/shut/set":
            for d in self.devs:
                if d["accstate"] != "ACC_NO":
                    d["accstate"], d["enable"], d["acctime"], d["acctime_start"] = "ACC_NO", 0, None, None
        elif path == "mod/act":
            return [(path, self.mod_act(b))]
        elif path in ("dev/reboot/set", "dev/reset/set"):
            threading.Thread(target=self.reboot, args=(path == "dev/reset/set",), daemon=True).start()
        elif path == "dev/firmware/update/set":
            threading.Thread(target=self.upgrade, args=(b,), daemon=True).start()
        return [(path, {})]

    def nfc(self, b):
        n, act = self.st["nfc"], b.get("act")
        if act == "mod":
            merge(n, {k: b[k] for k in ("wifi_close", "data_close") if b.get(k) is not None})
        elif act == "clean":
            n["list"], n["name"] = [], ""
        elif act == "add":
            n["name"] = b.get("name") or n["name"]
            n["list"] = [dict(f, islastadd=False) for f in n["list"]] + [dict(f, islastadd=True) for f in b.get("list") or []]
        elif act != "dump":
            return {"act": act, "ret": -1}
        r = {"act": act, "ret": 0}
        return merge(r, n) if act == "dump" else r

    def reboot(self, reset):
        time.sleep(0.5)
        with self.lock:
            if reset:
                self.reset()
        log("reboot" + (" after factory reset" if reset else ""))
        for l in list(self.links):
            l.drop()  # no DISCONNECT: the broker sends the will "offline"

    def upgrade(self, b):
        def phase(s):
            self.publish("dev/firmware/upphase", {"status": s}, self.a.sn if self.a.mqtt == 5 else "")
        phase("downing")
        data = None
        for url in (b.get("url1"), b.get("url2")):
            try:
                if url:
                    data = urllib.request.urlopen(url, timeout=15).read()
                    if b.get("md5") and hashlib.md5(data).hexdigest() != str(b["md5"]).lower():
                        data = None
                    if data:
                        break
            except Exception as e:  # noqa: BLE001 - any fetch failure is a download failure
                log("firmware download failed:", url, e)
        if not data:
            return phase("downfail")
        phase("uping")
        time.sleep(1)
        with self.lock:
            v = self.fw["fw_ver"].rsplit(".", 1)
            bump = v[0] + "." + str(int(v[1]) + 1) if len(v) == 2 and v[1].isdigit() else self.fw["fw_ver"]
            self.fw["fw_ver"] = self.fw["user_ver"] = self.a.next_fw_ver or bump
        phase("upok")

    # ---- transport -------------------------------------------------------------------------------
    def publish(self, path, payload, sn, only=None):
        payload["msgseq"] = next(_seq)
        topic = "qy_mqtt/ljbapp/%s/%s%s" % (self.topic_id, sn + "/" if sn else "", path)
        text = json.dumps(payload, ensure_ascii=False)
        log("->", topic, text[:200])
        for l in ([only] if only else list(self.links)):
            l.publish(topic, text, 1)

    def heartbeat(self, link):
        sn, sock = self.a.sn if self.a.mqtt == 5 else "", link.sock
        while link.alive and link.sock is sock:
            self.publish("dev/will", {"status": "online", "sn": self.a.sn}, sn, link)
            self.publish("led/color", self.state("led/color"), sn, link)
            time.sleep(self.a.heartbeat)


def node_quality(ips, probes=4, wait=0.6):
    """Pings each node {"ip", "port"} from here with UDP probes (the nodes' ping format: {"data": n} comes back with the node's
    onward delay per area): dev_node rows with the round trip (ms, at least 1), loss (%) and the areas; no answer: 999 / 100."""
    s, sent, got = socket.socket(socket.AF_INET, socket.SOCK_DGRAM), {}, {}
    s.settimeout(0.05)
    for i, node in enumerate(ips):
        for k in range(probes):
            try:
                s.sendto(json.dumps({"data": i * probes + k}).encode(), (node.get("ip"), int(node.get("port"))))
                sent[i * probes + k] = (i, time.monotonic())
            except (OSError, ValueError, TypeError):
                pass
    end = time.monotonic() + wait
    while len(got) < len(sent) and time.monotonic() < end:
        try:
            data, _ = s.recvfrom(65536)
            reply = json.loads(data.decode())
            i, t = sent[reply["data"]]
            got[reply["data"]] = (i, (time.monotonic() - t) * 1000, reply.get("delay") or [])
        except (OSError, ValueError, KeyError, TypeError, AttributeError):
            pass
    s.close()
    rows = []
    for i, node in enumerate(ips):
        mine = [g for g in got.values() if g[0] == i]
        rows.append({"ip": node.get("ip"), "delay": max(1, round(min(g[1] for g in mine))) if mine else 999,
                     "pktloss": 100 - 100 * len(mine) // probes, "info": mine[0][2] if mine else []})
    return {"ret": 0, "dev_node": rows}


class Link:
    """One MQTT 3.1.1 connection to a broker, kept up (reconnects after a drop or a reboot)."""

    def __init__(self, box, host, port):
        self.box, self.host, self.port, self.sock, self.alive, self.wlock, self.pid = box, host, port, None, False, threading.Lock(), 0
        box.links.append(self)
        threading.Thread(target=self.run, daemon=True).start()

    @staticmethod
    def s(text):
        b = text.encode()
        return struct.pack("!H", len(b)) + b

    def send(self, ptype, body):
        n, rl = len(body), b""
        while True:
            n, d = n // 128, n % 128
            rl += bytes([d | (0x80 if n else 0)])
            if not n:
                break
        with self.wlock:
            if self.sock:
                self.sock.sendall(bytes([ptype]) + rl + body)

    def recv(self, n):
        buf = b""
        while len(buf) < n:
            c = self.sock.recv(n - len(buf))
            if not c:
                raise ConnectionError("closed by broker")
            buf += c
        return buf

    def packet(self):
        h, mult, n = self.recv(1)[0], 1, 0
        while True:
            d = self.recv(1)[0]
            n, mult = n + (d & 127) * mult, mult * 128
            if not d & 128:
                return h, self.recv(n) if n else b""

    def next_pid(self):
        self.pid = self.pid % 65535 + 1
        return self.pid

    def publish(self, topic, text, qos=1):
        try:
            self.send(0x30 | qos << 1, self.s(topic) + (struct.pack("!H", self.next_pid()) if qos else b"") + text.encode())
        except OSError as e:
            log("publish failed on", self.port, e)

    def drop(self):
        self.alive = False
        try:
            self.sock.shutdown(socket.SHUT_RDWR)
        except (OSError, AttributeError):
            pass

    def run(self):
        a, box = self.box.a, self.box
        will = "qy_mqtt/ljbapp/%s/%sdev/will" % (box.topic_id, a.sn + "/" if a.mqtt == 5 else "")
        while True:
            try:
                self.sock = socket.create_connection((self.host, self.port), timeout=5)
                self.sock.settimeout(None)
                cid = "box-%s-%s" % (box.topic_id, a.sn)
                self.send(0x10, self.s("MQTT") + bytes([4, 0x02 | 0x04]) + struct.pack("!H", a.keepalive)
                          + self.s(cid) + self.s(will) + self.s("offline"))
                h, body = self.packet()
                if h >> 4 != 2 or body[1] != 0:
                    raise ConnectionError("CONNACK refused %r" % body)
                self.send(0x82, struct.pack("!H", self.next_pid()) + self.s("qy_mqtt/ljb/%s/#" % box.topic_id) + b"\x01")
                self.alive = True
                log("connected to broker %s:%d" % (self.host, self.port))
                threading.Thread(target=self.pinger, daemon=True).start()
                threading.Thread(target=box.heartbeat, args=(self,), daemon=True).start()
                while True:
                    h, body = self.packet()
                    t = h >> 4
                    if t == 3:
                        qos, tl = (h >> 1) & 3, struct.unpack("!H", body[:2])[0]
                        topic, i = body[2:2 + tl].decode(), 2 + tl
                        if qos:
                            pid, i = body[i:i + 2], i + 2
                            self.send(0x40 if qos == 1 else 0x50, pid)
                        box.handle(self, topic, body[i:].decode("utf-8", "replace"))
                    elif t == 6:  # PUBREL (QoS 2)
                        self.send(0x70, body[:2])
            except (OSError, ConnectionError, IndexError) as e:
                log("broker %s:%d: %s" % (self.host, self.port, e))
            self.alive = False
            if self.sock:
                self.sock.close()
            self.sock = None
            time.sleep(a.reconnect)

    def pinger(self):
        sock = self.sock
        while self.alive and self.sock is sock:
            time.sleep(max(1, self.box.a.keepalive // 2))
            try:
                self.send(0xC0, b"")
            except OSError:
                return


def udp_loop(box):
    a = box.a
    s = socket.socket(socket.AF_INET, socket.SOCK_DGRAM)
    s.setsockopt(socket.SOL_SOCKET, socket.SO_REUSEADDR, 1)
    s.bind((a.bind, a.udp_port))
    log("udp discovery on %s:%d" % (a.bind, a.udp_port))
    while True:
        data, peer = s.recvfrom(2048)
        try:
            msg = json.loads(data.decode())
        except ValueError:
            continue
        if isinstance(msg, dict) and msg.get("code") == 5:
            with box.lock:
                reply = {"code": 5, "ret": 0, "data": box.udp_model()}
            s.sendto(json.dumps(reply, ensure_ascii=False).encode(), peer)
            log("udp discovery from %s:%d answered" % peer)


def main(argv=None):
    p = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    p.add_argument("--broker", action="append", default=[],
                   help="MQTT broker as PORT or HOST:PORT (host 127.0.0.1); repeat for the LAN and cloud brokers")
    p.add_argument("--bind", default="127.0.0.1", help="UDP listen address")
    p.add_argument("--udp-port", type=int, default=7167)
    p.add_argument("--host", default="127.0.0.1", help="the box address it reports (the app's gateway must contain it)")
    p.add_argument("--mac", default="02:00:00:00:b0:01")
    p.add_argument("--sn", default="QYBOX00000001")
    p.add_argument("--mode", default="OLBOX_V3", help="hardware type: OLBOX_V3, OLBOX_V3C, OLBOX_V3N, OLBOX_V4, OLBOX_X1PRO, OLBOX_V2, QYPLUG_...")
    p.add_argument("--mqtt", type=int, default=5, help="5: topics carry the SN (MQTT 5 box), else MAC only")
    p.add_argument("--fw-ver", default="3.2.0")
    p.add_argument("--user-ver", default="3.2.0")
    p.add_argument("--fw-date", default="2024-01-01")
    p.add_argument("--next-fw-ver", default="", help="firmware version (fw_ver and user_ver) after a successful update "
                   "(default: last number of --fw-ver plus one)")
    p.add_argument("--name", default="联机宝")
    p.add_argument("--brand", default="qeeyou")
    p.add_argument("--uuid", default="")
    p.add_argument("--ssid", default="OLBOX-B001")
    p.add_argument("--wifi-password", default="12345678")
    p.add_argument("--nearby", default="Home-WiFi", help="the upstream Wi-Fis a scan finds, comma-separated SSID[:PASSWORD]; a relay joins "
                   "one with that password (without one: any non-empty password)")
    p.add_argument("--wan-ip", default="127.0.0.1")
    p.add_argument("--wan-gw", default="127.0.0.1")
    p.add_argument("--offline", dest="online", action="store_false",
                   help="box has no internet (red LED, no DHCP lease) until the app sets its WAN, PPPoE or relay")
    p.add_argument("--unplugged", action="store_true", help="its WAN cable is out (conntype ifstatus down, swlink wan link 0): "
                   "no internet until a Wi-Fi relay joins")
    p.add_argument("--uninitialized", action="store_true", help="its network was never set up (ljbinit 0): the app offers the network types")
    p.add_argument("--pppoe-account", default="", help="USER:PASSWORD that dials; default: any non-empty pair dials")
    p.add_argument("--devices", default="", help="LAN clients, comma-separated KIND[:NAME[:offline]], KIND one of " + ",".join(KINDS)
                   + " (default PS5,Switch; SteamDeck on a QYPLUG_SD box); an offline one is listed with its offline_time")
    p.add_argument("--plug-check-time", default="1,2,4", help="a plug-in's (QYPLUG_ mode) auto-update slot WDAY,HOUR_START,HOUR_END (wday 0 Sunday); empty: none")
    p.add_argument("--plug-updated", default="", help="its plug-in was just updated, PREV:NEW:NOTES: the firmware version reply "
                   "carries plug pre/now (the update notes) until the app sends plug/set act updone")
    p.add_argument("--support-mode", default="openvpn,qy-vpn-tcp,qy-vpn-udp,qyproxy",
                   help="the acceleration modes it reports (discovery and firmware version), comma-separated")
    p.add_argument("--node-name", default="1号线路", help="the node name a host is accelerated on when the app names none")
    p.add_argument("--pc-games", default="", help="PC games installed on it, comma-separated GAMEID:DIR (MODs install into them; "
                   "default 104 on a QYPLUG_SD box)")
    p.add_argument("--acc-quality", default="30,0", help="an accelerated host's line DELAY_MS,LOSS_PERCENT (gamer/acc/quality/*)")
    p.add_argument("--client-speed", default="0,0", help="DOWN,UP bytes/s each online LAN client moves through it "
                   "(gamer/devlist, sys/hostinfo)")
    p.add_argument("--keepalive", type=int, default=60)
    p.add_argument("--heartbeat", type=float, default=30.0)
    p.add_argument("--reconnect", type=float, default=3.0)
    a = p.parse_args(argv)
    box = Box(a)
    for b in a.broker:
        host, _, port = b.rpartition(":")
        Link(box, host or "127.0.0.1", int(port))
    try:
        udp_loop(box)
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
