# Stand-in for the app's HTTP API service (/api/common_bll, /api/cbs_assist_ljb, /api/accelerate_bff, /api/client ...), run on loopback for tests.
"""Local replacement of the app's HTTP API, written from the app's own request builders and parsers.

Envelope (what QyNetRequestExecutor reads): {"error_code", "error_msg", "status", "msg", "data"}; code 0 = success.
The session token comes back as `login_credential` and is sent by the app in the `Login-Credential` header.
State lives in SQLite (--db, default in memory); games/nodes/store games/notices come from data.json beside this file.
Test-only endpoints live under /__test__/ (SMS code read-out, making a member VIP, adding a notice, setting the client ads,
a member's real-name state and test group).

Usage: python3 server.py [--port 18080] [--db /tmp/api-stub.db] [--data data.json]   (env API_STUB_PORT / API_STUB_DB)
"""
import argparse, email.parser, email.policy, hashlib, json, os, re, secrets, sqlite3, sys, threading, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlencode, urlsplit

SCHEMA = """
create table if not exists members(id integer primary key autoincrement, mobile text unique, email text, member_name text,
  pwd_salt text, pwd_hash text, acct_secret text, nickname text, sex integer default 0, short_intro text default '',
  icon blob, icon_type text, icon_ver integer default 0, vip_until integer default 0, created_at integer);
create table if not exists sessions(token text primary key, member_id integer, created_at integer, revoked integer default 0);
create table if not exists sms_codes(mobile text primary key, code text, sent_at integer, tries integer default 0);
create table if not exists addresses(member_id integer primary key, recv_name text, recv_tel text, s_province text,
  s_city text, s_country text, recv_addr text, post_num text default '');
create table if not exists wishes(member_id integer, platform text, game_id text, added_at integer, primary key(member_id, game_id));
create table if not exists my_games(member_id integer, game_id integer, platform text, added_at integer, acct_at integer default 0,
  primary key(member_id, game_id));
create table if not exists comments(id integer primary key autoincrement, member_id integer, store text, game_id text, score integer,
  content text, progress text, difficulty text, duration integer, update_at integer, unique(member_id, store, game_id));
create table if not exists comment_stars(member_id integer, comment_id integer, primary key(member_id, comment_id));
create table if not exists bindings(sn text, mac text, member_id integer, brand text, device_type text, device_name text,
  extra_info text, is_active integer default 0, bound_at integer, primary key(sn, mac));
create table if not exists feedback(id integer primary key autoincrement, member_id integer, content text, client_type text,
  game_plat_name text, created_at integer);
create table if not exists notifications(id integer primary key autoincrement, member_id integer, content_type text, title text,
  summary text, notify_date text, redirect_type integer, redirect_url text);
create table if not exists kv(member_id integer, name text, content text, extra text, primary key(member_id, name));
create table if not exists events(id integer primary key autoincrement, client_sign text, event_type text, content text,
  created_at integer, confirmed integer default 0);
create table if not exists scores(id integer primary key autoincrement, member_id integer, content text, created_at integer);
create table if not exists orders(id text primary key, member_id integer, pay_type text, goods_id text, amount text, days integer,
  status text, created_at integer);
"""
MEMBER_ID_BASE = 10000000  # member ids are shown as strings from this base

class Fail(Exception):
    def __init__(self, code, msg, http=200, **extra):
        super().__init__(msg)
        self.code, self.msg, self.http, self.extra = code, msg, http, extra

# ---- 3DES-ECB (DESede, 16-byte key = K1K2K1, zero padded), the format unnamed/DesCipherUtil.kt decrypts ----
_IP = [58, 50, 42, 34, 26, 18, 10, 2, 60, 52, 44, 36, 28, 20, 12, 4, 62, 54, 46, 38, 30, 22, 14, 6, 64, 56, 48, 40, 32, 24, 16, 8,
       57, 49, 41, 33, 25, 17, 9, 1, 59, 51, 43, 35, 27, 19, 11, 3, 61, 53, 45, 37, 29, 21, 13, 5, 63, 55, 47, 39, 31, 23, 15, 7]
_FP = [_IP.index(i) + 1 for i in range(1, 65)]
_E = [32, 1, 2, 3, 4, 5, 4, 5, 6, 7, 8, 9, 8, 9, 10, 11, 12, 13, 12, 13, 14, 15, 16, 17, 16, 17, 18, 19, 20, 21, 20, 21,
      22, 23, 24, 25, 24, 25, 26, 27, 28, 29, 28, 29, 30, 31, 32, 1]
_P = [16, 7, 20, 21, 29, 12, 28, 17, 1, 15, 23, 26, 5, 18, 31, 10, 2, 8, 24, 14, 32, 27, 3, 9, 19, 13, 30, 6, 22, 11, 4, 25]
_PC1 = [57, 49, 41, 33, 25, 17, 9, 1, 58, 50, 42, 34, 26, 18, 10, 2, 59, 51, 43, 35, 27, 19, 11, 3, 60, 52, 44, 36,
        63, 55, 47, 39, 31, 23, 15, 7, 62, 54, 46, 38, 30, 22, 14, 6, 61, 53, 45, 37, 29, 21, 13, 5, 28, 20, 12, 4]
_PC2 = [14, 17, 11, 24, 1, 5, 3, 28, 15, 6, 21, 10, 23, 19, 12, 4, 26, 8, 16, 7, 27, 20, 13, 2,
        41, 52, 31, 37, 47, 55, 30, 40, 51, 45, 33, 48, 44, 49, 39, 56, 34, 53, 46, 42, 50, 36, 29, 32]
_SHIFTS = [1, 1, 2, 2, 2, 2, 2, 2, 1, 2, 2, 2, 2, 2, 2, 1]
_S = [[int(x) for x in s.split()] for s in (
    "14 4 13 1 2 15 11 8 3 10 6 12 5 9 0 7 0 15 7 4 14 2 13 1 10 6 12 11 9 5 3 8 4 1 14 8 13 6 2 11 15 12 9 7 3 10 5 0 15 12 8 2 4 9 1 7 5 11 3 14 10 0 6 13",
    "15 1 8 14 6 11 3 4 9 7 2 13 12 0 5 10 3 13 4 7 15 2 8 14 12 0 1 10 6 9 11 5 0 14 7 11 10 4 13 1 5 8 12 6 9 3 2 15 13 8 10 1 3 15 4 2 11 6 7 12 0 5 14 9",
    "10 0 9 14 6 3 15 5 1 13 12 7 11 4 2 8 13 7 0 9 3 4 6 10 2 8 5 14 12 11 15 1 13 6 4 9 8 15 3 0 11 1 2 12 5 10 14 7 1 10 13 0 6 9 8 7 4 15 14 3 11 5 2 12",
    "7 13 14 3 0 6 9 10 1 2 8 5 11 12 4 15 13 8 11 5 6 15 0 3 4 7 2 12 1 10 14 9 10 6 9 0 12 11 7 13 15 1 3 14 5 2 8 4 3 15 0 6 10 1 13 8 9 4 5 11 12 7 2 14",
    "2 12 4 1 7 10 11 6 8 5 3 15 13 0 14 9 14 11 2 12 4 7 13 1 5 0 15 10 3 9 8 6 4 2 1 11 10 13 7 8 15 9 12 5 6 3 0 14 11 8 12 7 1 14 2 13 6 15 0 9 10 4 5 3",
    "12 1 10 15 9 2 6 8 0 13 3 4 14 7 5 11 10 15 4 2 7 12 9 5 6 1 13 14 0 11 3 8 9 14 15 5 2 8 12 3 7 0 4 10 1 13 11 6 4 3 2 12 9 5 15 10 11 14 1 7 6 0 8 13",
    "4 11 2 14 15 0 8 13 3 12 9 7 5 10 6 1 13 0 11 7 4 9 1 10 14 3 5 12 2 15 8 6 1 4 11 13 12 3 7 14 10 15 6 8 0 5 9 2 6 11 13 8 1 4 10 7 9 5 0 15 14 2 3 12",
    "13 2 8 4 6 15 11 1 10 9 3 14 5 0 12 7 1 15 13 8 10 3 7 4 12 5 6 11 0 14 9 2 7 11 4 1 9 12 14 2 0 6 10 13 15 3 5 8 2 1 14 7 4 10 8 13 15 12 9 0 3 5 6 11")]

def _perm(v, table, n):
    r = 0
    for t in table:
        r = (r << 1) | ((v >> (n - t)) & 1)
    return r

def _subkeys(key8):
    cd, keys = _perm(int.from_bytes(key8, "big"), _PC1, 64), []
    c, d = cd >> 28, cd & 0xFFFFFFF
    for s in _SHIFTS:
        c = ((c << s) | (c >> (28 - s))) & 0xFFFFFFF
        d = ((d << s) | (d >> (28 - s))) & 0xFFFFFFF
        keys.append(_perm((c << 28) | d, _PC2, 56))
    return keys

def _des_block(block, keys):
    v = _perm(block, _IP, 64)
    l, r = v >> 32, v & 0xFFFFFFFF
    for k in keys:
        x, out = _perm(r, _E, 32) ^ k, 0
        for i in range(8):
            six = (x >> (42 - 6 * i)) & 0x3F
            out = (out << 4) | _S[i][(((six & 0x20) >> 4) | (six & 1)) * 16 + ((six >> 1) & 0xF)]
        l, r = r, l ^ _perm(out, _P, 32)
    return _perm((r << 32) | l, _FP, 64)

def tdes_ecb_encrypt_hex(key_str, text):
    key = (key_str.encode()[:16] + b"\0" * 16)[:16]
    k1, k2 = _subkeys(key[:8]), _subkeys(key[8:])
    data = text.encode()
    data += b"\0" * (-len(data) % 8)
    out = b""
    for i in range(0, len(data), 8):
        b = _des_block(int.from_bytes(data[i:i + 8], "big"), k1)
        b = _des_block(b, k2[::-1])
        out += _des_block(b, k1).to_bytes(8, "big")
    return out.hex()

# ---- state ----
class Store:
    def __init__(self, db_path, data):
        self.data, self.lock = data, threading.RLock()
        self.db = sqlite3.connect(db_path, check_same_thread=False)
        self.db.row_factory = sqlite3.Row
        self.db.executescript(SCHEMA)
        if not self.q1("select 1 from notifications limit 1"):
            for n in data.get("notifications", []):
                self.x("insert into notifications(member_id, content_type, title, summary, notify_date, redirect_type, redirect_url)"
                       " values(null,?,?,?,?,?,?)", (n["notify_content_type"], n["notify_title"], n["notify_summary"],
                                                      n["notify_date"], n.get("redirect_type", 0), n.get("redirect_url", "")))
        self.games = {g["game_id"]: g for g in data.get("games", [])}
        self.zones = {z["id"]: (g, z) for g in data.get("games", []) for z in g["zones"]}
        self.zones.update({z["gid"]: (g, z) for g in data.get("games", []) for z in g["zones"]})

    def x(self, sql, args=()):
        with self.lock:
            cur = self.db.execute(sql, args)
            self.db.commit()
            return cur

    def q(self, sql, args=()):
        with self.lock:
            return self.db.execute(sql, args).fetchall()

    def q1(self, sql, args=()):
        rows = self.q(sql, args)
        return rows[0] if rows else None

def hash_pwd(salt, pwd):
    return hashlib.pbkdf2_hmac("sha256", pwd.encode(), salt.encode(), 100000).hex()

def fail(code, msg):
    raise Fail(code, msg)

def now():
    return int(time.time())

def log(msg):
    print(time.strftime("%H:%M:%S"), msg, file=sys.stderr, flush=True)

# ---- request context ----
class Req:
    def __init__(self, handler, store, method, path, params, files):
        self.h, self.s, self.method, self.path, self.p, self.files = handler, store, method, path, params, files
        self._member = None
        auth = handler.headers.get("Authorization") or ""
        self.token = handler.headers.get("Login-Credential") or (auth[7:] if auth.startswith("Bearer ") else "")

    def arg(self, *names, default=""):
        for n in names:
            v = self.p.get(n)
            if v not in (None, ""):
                return str(v).strip()
        return default

    def need(self, *names):
        v = self.arg(*names)
        if not v:
            raise Fail(400, "缺少参数 %s" % names[0])
        return v

    @property
    def member(self):
        if self._member is None:
            row = self.s.q1("select m.* from sessions s join members m on m.id = s.member_id where s.token = ? and s.revoked = 0",
                            (self.token,)) if self.token else None
            if not row:
                raise Fail(401, "登录已失效，请重新登录", 401)
            self._member = row
        return self._member

    def optional_member(self):
        try:
            return self.member
        except Fail:
            return None

    def own(self, member_id):
        m = self.member
        if str(MEMBER_ID_BASE + m["id"]) != member_id:
            raise Fail(403, "无权访问该账号", 403)
        return m

def mid(m):
    return str(MEMBER_ID_BASE + m["id"])

def is_vip(m):
    return bool(m) and (m["vip_until"] or 0) > now()

# ---- accounts ----
def check_sms(r, mobile, code, consume):
    row = r.s.q1("select * from sms_codes where mobile = ?", (mobile,))
    if not row or now() - row["sent_at"] > 300 or row["tries"] >= 5:
        raise Fail(10010, "验证码已失效，请重新获取")
    if not secrets.compare_digest(row["code"], code):
        r.s.x("update sms_codes set tries = tries + 1 where mobile = ?", (mobile,))
        raise Fail(10011, "验证码错误")
    if consume:
        r.s.x("delete from sms_codes where mobile = ?", (mobile,))

def new_session(r, m):
    token = secrets.token_urlsafe(24)
    r.s.x("insert into sessions(token, member_id, created_at) values(?,?,?)", (token, m["id"], now()))
    return token

def login_answer(r, m, new_register=0):
    return {"email": m["email"] or "", "login_credential": new_session(r, m), "member_id": mid(m),
            "member_name": m["member_name"], "mobile": m["mobile"] or "", "user_type": 1,
            "member_pay_flag": 1 if is_vip(m) else 0, "new_register": new_register}

def find_member(r, name):
    return r.s.q1("select * from members where mobile = ? or email = ? or member_name = ?", (name, name, name))

def sms_send(r):
    mobile = r.need("mobile", "phone")
    if not re.fullmatch(r"\+?\d{6,15}", mobile):
        raise Fail(10001, "手机号格式错误")
    row = r.s.q1("select sent_at from sms_codes where mobile = ?", (mobile,))
    if row and now() - row["sent_at"] < 60:
        raise Fail(10002, "发送过于频繁，请稍后再试")
    code = "%06d" % secrets.randbelow(1000000)
    r.s.x("insert or replace into sms_codes(mobile, code, sent_at, tries) values(?,?,?,0)", (mobile, code, now()))
    log("SMS code for %s: %s" % (mobile, code))
    return {"expire_in": 300}

def sms_valid(r):
    check_sms(r, r.need("mobile"), r.need("sms_code"), False)
    return {}

def captcha_login(r):
    mobile, code = r.need("mobile"), r.need("sms_code")
    check_sms(r, mobile, code, True)
    m, new = r.s.q1("select * from members where mobile = ?", (mobile,)), 0
    if not m:
        cur = r.s.x("insert into members(mobile, member_name, acct_secret, nickname, created_at) values(?,?,?,?,?)",
                    (mobile, "qy" + mobile[-4:] + secrets.token_hex(2), secrets.token_hex(6), "用户" + mobile[-4:], now()))
        m, new = r.s.q1("select * from members where id = ?", (cur.lastrowid,)), 1
    return login_answer(r, m, new)

def pwd_login(r):
    m = find_member(r, r.need("username", "mobile", "account", "email"))
    pwd = r.need("pwd", "password")
    if not m or not m["pwd_hash"] or not secrets.compare_digest(m["pwd_hash"], hash_pwd(m["pwd_salt"], pwd)):
        raise Fail(10020, "账号或密码错误")
    return login_answer(r, m)

def member_exist(r):
    if not find_member(r, r.need("username", "mobile")):
        raise Fail(10404, "账号不存在")
    return {"exist": 1}

def set_pwd(r, m, pwd):
    if len(pwd) < 6 or len(pwd) > 32:
        raise Fail(10021, "密码长度需为6-32位")
    salt = secrets.token_hex(8)
    r.s.x("update members set pwd_salt = ?, pwd_hash = ? where id = ?", (salt, hash_pwd(salt, pwd), m["id"]))

def reset_pwd(r):
    mobile = r.need("mobile")
    m = r.s.q1("select * from members where mobile = ?", (mobile,))
    if not m:
        raise Fail(10404, "账号不存在")
    check_sms(r, mobile, r.need("sms_code"), True)
    set_pwd(r, m, r.need("pwd", "password"))
    r.s.x("update sessions set revoked = 1 where member_id = ?", (m["id"],))
    return {}

def change_pwd(r, member_id):
    m = r.own(member_id)
    old, new, confirm = r.arg("old_password"), r.need("new_password"), r.need("confirm_password")
    if new != confirm:
        raise Fail(10022, "两次输入的密码不一致")
    if m["pwd_hash"] and not secrets.compare_digest(m["pwd_hash"], hash_pwd(m["pwd_salt"], old)):
        raise Fail(10023, "原密码错误")
    set_pwd(r, m, new)
    r.s.x("update sessions set revoked = 1 where member_id = ?", (m["id"],))
    return {"new_credential": new_session(r, m)}

def crypto_pwd(r, member_id=None):
    m = r.own(member_id) if member_id else r.member
    if r.arg("uid") and r.arg("uid") != mid(m):
        raise Fail(403, "无权访问该账号", 403)
    key = hashlib.md5(mid(m).encode()).hexdigest()[:16]
    return {"crypto_pwd": tdes_ecb_encrypt_hex(key, m["acct_secret"]), "member_name": m["member_name"], "method": "3DES-ECB"}

def logout(r):
    r.member
    r.s.x("update sessions set revoked = 1 where token = ?", (r.token,))
    return {}

def login_status(r):
    m = r.member
    # a member (now or before) has a PC_USER account, VALID with its end in seconds (the app tells from the date if it ran out)
    until = m["vip_until"] or 0
    acct = {"account_status": "VALID" if until else "EXPIRED", "account_type": "PC_USER" if until else "TRIAL_USER",
            "duration_type": "TIMING", "amount": until, "account_name": "会员", "child_accounts": []}
    return {"member": {"accounts": [acct], "email": m["email"] or "", "login_credential": r.token,
                       "member_id": mid(m), "member_name": m["member_name"], "mobile": m["mobile"] or "", "user_type": 1},
            "server_at": now(), "status": 0}

def expire_remind(r):
    # a member whose membership ends within 3 days is reminded (type 3), one that ended within a day gets type 2
    until = r.member["vip_until"] or 0
    left = until - now()
    if 0 < left <= 3 * 86400 or (until and -86400 < left <= 0):
        return {"need_remind": 1, "remind_type": 3 if left > 0 else 2,
                "expire_time": time.strftime("%Y-%m-%d %H:%M:%S", time.localtime(until))}
    return {"need_remind": 0}

def vip_level(r, member_id):
    # the member's level goes by the days of membership it bought (vip_until less its sign-up), data.json "vip_levels"
    m = r.own(member_id)
    days = max(0, (m["vip_until"] or 0) - (m["created_at"] or 0)) // 86400 if m["vip_until"] else -1
    got = [l for l in r.s.data.get("vip_levels", []) if days >= l["days"]]
    lv = max(got, key=lambda l: l["days"]) if got else {"vip_level": 0, "vip_level_name": ""}
    return {"vip_level": lv["vip_level"], "vip_level_name": lv["vip_level_name"]}

def benefits(r):
    vip = is_vip(r.member)
    return {"PC_PAYMENT_MEMBER": vip, "ALONE_MEMBER": False}

def own_base(r):
    # links handed out (avatar, firmware image) lead to this stand-in's listening address: the app fetches them outside
    # its network layer, and the Host header it sends names the API's own host (SignatureInterceptor signs with it)
    return "http://%s:%d" % r.h.server.server_address[:2]

def profile(r, member_id):
    m = r.own(member_id)
    icon = "%s/__files__/icons/%s?v=%d" % (own_base(r), mid(m), m["icon_ver"]) if m["icon"] else ""
    return {"sex": m["sex"] or 0, "short_intro": m["short_intro"] or "", "icon_url": icon, "nickname": m["nickname"] or ""}

def set_profile(field, check):
    def handler(r, member_id):
        m, v = r.own(member_id), r.need(field)
        check(v)
        r.s.x("update members set %s = ? where id = ?" % field, (v, m["id"]))  # field is one of three fixed names
        return {field: v}
    return handler

def nick_ok(v):
    if len(v) > 16:
        raise Fail(10030, "昵称不能超过16个字符")

def sex_ok(v):
    if v not in ("0", "1", "2"):
        raise Fail(10031, "性别参数错误")

def intro_ok(v):
    if len(v) > 60:
        raise Fail(10032, "签名不能超过60个字符")

def upload_icon(r, member_id):
    m = r.own(member_id)
    f = r.files.get("file")
    if not f or not f[1]:
        raise Fail(10033, "请选择头像文件")
    if len(f[1]) > 5 * 1024 * 1024:
        raise Fail(10034, "头像文件过大")
    r.s.x("update members set icon = ?, icon_type = ?, icon_ver = icon_ver + 1 where id = ?", (f[1], f[0], m["id"]))
    r._member = None
    return profile(r, member_id)

def address(r):
    m = r.member
    if r.method in ("PUT", "POST"):
        vals = [r.need("recv_name"), r.need("recv_tel"), r.arg("s_province"), r.arg("s_city"), r.arg("s_country"),
                r.need("recv_addr"), r.arg("post_num")]
        r.s.x("insert or replace into addresses values(?,?,?,?,?,?,?,?)", [m["id"]] + vals)
    a = r.s.q1("select * from addresses where member_id = ?", (m["id"],))
    if not a:
        return None
    d = dict(a)
    d["member_id"] = mid(m)
    return d

def feedback(r):
    m = r.optional_member()
    cur = r.s.x("insert into feedback(member_id, content, client_type, game_plat_name, created_at) values(?,?,?,?,?)",
                (m["id"] if m else None, r.need("apply_content", "content"), r.arg("client_type"), r.arg("game_plat_name"), now()))
    return {"id": cur.lastrowid}

def private_params(r):
    # a write answers the saved parameter (utils/NewPrivateParamCallback); a read the asked ones (param_names, comma list)
    m, item = r.member, lambda x: {"param_name": x["name"], "param_content": x["content"], "param_extra": x["extra"]}
    if r.method in ("PATCH", "PUT", "POST"):
        r.s.x("insert or replace into kv values(?,?,?,?)", (m["id"], r.need("param_name"), r.arg("param_content"), r.arg("param_extra")))
        return {"new_private_param": item(r.s.q1("select * from kv where member_id = ? and name = ?", (m["id"], r.need("param_name"))))}
    names = {n for n in r.arg("param_names").split(",") if n}
    rows = r.s.q("select name, content, extra from kv where member_id = ?", (m["id"],))
    return {"private_param_list": [item(x) for x in rows if not names or x["name"] in names]}

def coupons(r):
    # data.json "new_member_coupons": each member holds them from sign-up for valid_days; status=valid leaves out run-out ones
    m = r.member
    out = [{"coupon_id": c["coupon_id"], "coupon_name": c["name"], "amount": c["amount"],
            "expire_time": (m["created_at"] or 0) + int(c["valid_days"] * 86400)} for c in r.s.data.get("new_member_coupons", [])]
    return {"coupon_list": [c for c in out if r.arg("status") != "valid" or c["expire_time"] > now()]}

# ---- notifications ----
def notice_item(n):
    return {"id": n["id"], "notify_content_type": n["content_type"], "notify_date": n["notify_date"], "notify_icon": "",
            "notify_summary": n["summary"], "notify_title": n["title"], "redirect_type": n["redirect_type"], "redirect_url": n["redirect_url"]}

def notifications(r):
    m = r.optional_member()
    rows = r.s.q("select * from notifications where member_id is null or member_id = ? order by id desc", (m["id"] if m else -1,))
    return {"notification_list": [{"notify_content_type": t, "notify_data_list": [notice_item(n) for n in rows if n["content_type"] == t]}
                                  for t in ("NOTICE", "INFO")]}

def notification(r, nid):
    m = r.optional_member()
    n = r.s.q1("select * from notifications where id = ? and (member_id is null or member_id = ?)", (nid, m["id"] if m else -1))
    if not n:
        raise Fail(10404, "消息不存在")
    return notice_item(n)

# ---- games, zones, nodes ----
def zone_json(z):
    return {k: z.get(k) for k in ("id", "gid", "name", "en_name", "acct_flag", "split_flow_flag", "is_recommend")} | \
        {"zone_flag": z.get("en_name"), "time_zone": "", "multilink": 0, "is_hot": z.get("is_recommend", 0), "second_zones": []}

def game_json(g, m, r):
    mine = bool(m) and r.s.q1("select 1 from my_games where member_id = ? and game_id = ?", (m["id"], g["game_id"]))
    return {"game_id": g["game_id"], "game_name_zh": g["game_name_zh"], "game_name_en": g["game_name_en"], "game_plat": g["game_plat"],
            "game_icon_url": g.get("game_icon_url", ""), "game_icon": g.get("game_icon_url", ""), "is_trial": 0,
            "added_my_game_list": 1 if mine else 0, "support_flag": "1",
            "console_support_mode_info": {"ANDROID_HOTSPOT": 1, "ANDROID_WIFI_SHARE": 1},
            "support_list": [zone_json(z) for z in g["zones"]]}

GAME_PLATS = {"ps": ("ps4", "ps5"), "psportal": ("ps4", "ps5"), "xbox": ("xboxs", "xboxx", "xboxone"),  # the app's plattype -> game_plat
              "steamdeck": ("pc",), "mac": ("pc", "mac"), "phone": ("mobile",)}

def plat_of(g, plat):
    return not plat or g["game_plat"].lower() in GAME_PLATS.get(plat.lower(), (plat.lower(),))

def games_for(r, plat=None, game_id=None):
    out = [g for g in r.s.games.values() if plat_of(g, plat) and (g["game_plat"] not in ("APP", "Mobile") or plat)]  # apps: own lists
    return [g for g in out if not game_id or str(g["game_id"]) == game_id]

def game_library(r):
    gid = r.arg("game_id")
    return {"game_list": [game_json(g, r.optional_member(), r) for g in games_for(r, r.arg("game_platform"), gid if gid != "null" else "")],
            "game_tags_map": [], "tag_group_list": []}

def search_games(r):
    kw, plat, m = r.need("keyword").lower(), r.arg("game_platform"), r.optional_member()
    return [game_json(g, m, r) for g in games_for(r, plat) if kw in (g["game_name_zh"] + g["game_name_en"]).lower().replace(" ", "")]

def user_games(r):
    m = r.member
    ids = [x for x in re.split(r"[,\s]+", r.arg("game_id", "game_ids", "selected_game_ids")) if x.isdigit()]
    if r.method == "POST":
        for i in ids:
            g = r.s.games.get(int(i)) or fail(10404, "游戏不存在")
            r.s.x("insert or ignore into my_games(member_id, game_id, platform, added_at) values(?,?,?,?)", (m["id"], g["game_id"], g["game_plat"], now()))
    elif r.method == "DELETE":
        for i in ids:
            r.s.x("delete from my_games where member_id = ? and game_id = ?", (m["id"], int(i)))
    plat = r.arg("game_platform")
    rows = r.s.q("select * from my_games where member_id = ? order by added_at desc", (m["id"],))
    games = [game_json(r.s.games[x["game_id"]], m, r) for x in rows if x["game_id"] in r.s.games]
    games = [g for g in games if plat_of(g, plat)]
    recent = [game_json(r.s.games[x["game_id"]], m, r) | {"last_acct_time": str(x["acct_at"])}
              for x in sorted(rows, key=lambda x: -x["acct_at"]) if x["acct_at"] and x["game_id"] in r.s.games]
    return {"user_acct_list": recent, "user_game_list": games}

def find_zone(r, *names):
    v = r.arg(*names)
    if not v.isdigit() or int(v) not in r.s.zones:
        raise Fail(10404, "游戏分区不存在")
    return r.s.zones[int(v)]

def support_node(r):
    g, z = find_zone(r, "game_id")
    return {"nodes": [{"name": n["name"], "node_source": "qy", "zone_type": n["area"], "odev": "", "oport": 0, "pubload": n["load"],
                       "sid": n["id"], "sip": n["ip"], "support_protocol": n["protocol"], "udping_port": n["port"], "flag": "",
                       "host_type": 0, "group_no": str(z["id"])} for n in z["nodes"]], "status": 0}

def mode_nodes(r, z, name):
    # the zone's nodes in one of the modes the app asks for (comma list; all nodes when it names none)
    modes = {x for x in r.arg(name).split(",") if x}
    return [n for n in z["nodes"] if not modes or n["protocol"] in modes]

def mac_support_node(r):
    # a Mac behind the box (ui/fragments/mac/MacSelectNodePopup): the zone's nodes in its modes (models/MacNodeListBean)
    g, z = find_zone(r, "zone_id")
    return {"nodes": [{"name": n["name"], "host_id": n["id"], "host_name": n["name"], "host_load": n["load"], "node_source": "qy",
                       "ping_ports": [n["port"]], "public_ip": n["ip"], "support_protocol": n["protocol"], "zone_type": n["area"],
                       "group_no": str(z["id"])} for n in mode_nodes(r, z, "acct_mode")]}

def mobile_acct_node(r):
    # a phone behind the box (utils/MobileAcctNodeRequest): the zone's (game_id) nodes in the modes of zone and box
    g, z = find_zone(r, "game_id")
    return {"nodes": [{"name": n["name"], "node_source": "qy", "oport": 0, "sid": n["id"], "sip": n["ip"], "support_protocol": n["protocol"],
                       "udping_port": n["port"], "group_no": str(z["id"])} for n in mode_nodes(r, z, "support_mode")], "status": 0}

def all_zone_node(r):
    g, z = find_zone(r, "game_id")
    out = {}
    for n in z["nodes"]:
        out.setdefault(n["area"], []).append({"name": n["name"], "node_source": "qy", "zone_type": n["area"], "pubload": n["load"],
                                              "id": n["id"], "publicip": n["ip"], "privateip": "", "support_protocol": n["protocol"],
                                              "udping_port": n["port"]})
    return {"nodes": out, "status": 0}

def pc_all_zone_node(r):
    # a "gl" zone's nodes for a PC behind the box, per area, each with its ping ports as a list (models/PcAllZoneNodeListBean)
    nodes = all_zone_node(r)["nodes"]
    return {"nodes": {a: [dict(n, udping_port=[n["udping_port"]]) for n in ns] for a, ns in nodes.items()}, "status": 0}

def pc_game_info(r, game_id):
    # a PC (or Mac) game's zones for the box's node popup (models/GameLibraryPcModel, GameLibraryMacModel.GameV2)
    g = r.s.games.get(int(game_id)) or fail(10404, "游戏不存在")
    return {"game_list": [pc_game_json(r, g)]}

def pc_game_json(r, g):
    # zone_flag = the zone's main area; is_collect: in the member's games
    m = r.optional_member()
    mine = bool(m) and r.s.q1("select 1 from my_games where member_id = ? and game_id = ?", (m["id"], g["game_id"]))
    zones = [{"acct_id": z["id"], "first_zone_id": z["id"], "name": z["name"], "en_name": z["en_name"], "is_hot": z.get("is_recommend", 0),
              "zone_flag": z.get("acct_flag") or (z["nodes"][0]["area"] if z["nodes"] else ""), "split_flow_flag": z["split_flow_flag"],
              "multilink": 0, "second_zone": []} for z in g["zones"]]
    return {"game_id": g["game_id"], "game_name_zh": g["game_name_zh"], "game_name_en": g["game_name_en"],
            "game_icon_url": g.get("game_icon_url", ""), "game_image_url": g.get("game_icon_url", ""),
            "game_plat": [g["game_plat"]], "plat_type": g["game_plat"], "support_flag": "1", "zone_info": zones,
            "support_exclusive": 1 if g["game_id"] in r.s.data.get("exclusive_ip_games", []) else 0, "is_collect": 1 if mine else 0}

def device_game_json(r, plat, g):
    # a game as the library of a PC, Mac or phone behind the box lists it (GameLibraryPcModel/MacModel/MobileModel.Game)
    if plat != "phone":
        return pc_game_json(r, g)
    m = r.optional_member()
    mine = bool(m) and r.s.q1("select 1 from my_games where member_id = ? and game_id = ?", (m["id"], g["game_id"]))
    return app_game_json(g) | {"is_collect": 1 if mine else 0, "app_type": r.arg("app_type")}

def device_games(plat):
    # all games a PC/Mac/phone behind the box plays (GAME_PLATS), a page of them (page, limit) with the page count
    def handler(r):
        items = [device_game_json(r, plat, g) for g in r.s.games.values() if plat_of(g, plat)]
        page, limit = max(1, int(r.arg("page", default="1"))), max(1, int(r.arg("limit", default="20")))
        return {"data": items[(page - 1) * limit: page * limit], "pages": (len(items) + limit - 1) // limit, "total": len(items)}
    return handler

def device_user_games(plat):
    # the member's games that device plays (game_list, last added first) and those it accelerated (acct_game_list, last first);
    # a POST (加入收藏) keeps game_ids among the member's games, a DELETE takes them out
    def handler(r):
        if r.method in ("POST", "DELETE"):
            for i in [x for x in r.arg("game_ids").split(",") if x.isdigit()]:
                g = r.s.games.get(int(i))
                if not g or not plat_of(g, plat):
                    raise Fail(10404, "游戏不存在")
                if r.method == "POST":
                    r.s.x("insert or ignore into my_games(member_id, game_id, platform, added_at) values(?,?,?,?)",
                          (r.member["id"], g["game_id"], g["game_plat"], now()))
                else:
                    r.s.x("delete from my_games where member_id = ? and game_id = ?", (r.member["id"], g["game_id"]))
            return {"is_success": 1}
        rows = [x for x in r.s.q("select * from my_games where member_id = ? order by added_at desc", (r.member["id"],))
                if x["game_id"] in r.s.games and plat_of(r.s.games[x["game_id"]], plat)]
        played = sorted((x for x in rows if x["acct_at"]), key=lambda x: -x["acct_at"])
        return {"game_list": [device_game_json(r, plat, r.s.games[x["game_id"]]) for x in rows],
                "acct_game_list": [device_game_json(r, plat, r.s.games[x["game_id"]]) for x in played]}
    return handler

def acct_nodes(r):
    m = r.member
    if not may_accelerate(r, m):
        raise Fail(10403, "会员已过期，请开通会员后加速")
    g, z = find_zone(r, "accelerate_object_no", "zone_id")
    nodes = [{"node_id": n["id"], "node_no": n["id"], "node_name": n["name"], "node_source": "qy", "node_start_zone": n["area"],
              "public_ip": n["ip"], "private_ip": "", "support_protocol": n["protocol"], "udping_port": n["port"],
              "ping_ports": [n["port"]], "online_num": n["load"], "limit_user": 100} for n in z["nodes"]]
    node_map = {}
    for n in nodes:
        node_map.setdefault(n["node_start_zone"], []).append(n)
    # the zone's main area (its acct_flag, else its first node's area) names the node_map entry to accelerate through
    main_area = z.get("acct_flag") or (z["nodes"][0]["area"] if z["nodes"] else "")
    return {"node_list": nodes, "node_map": node_map, "acct_object": {"id": z["id"], "name": z["name"], "zone_flag": main_area}}

def acct_detail(r, game_id):
    m = r.member
    g = r.s.games.get(int(game_id)) if game_id.isdigit() else None
    if not g:
        raise Fail(10404, "游戏不存在")
    r.s.x("update my_games set acct_at = ? where member_id = ? and game_id = ?", (now(), m["id"], g["game_id"]))
    protos = [{"protocol": p} for p in g.get("protocols", [])]
    return game_json(g, m, r) | {"game_acct_permission": 1 if is_vip(m) else 0, "split_flow_flag": g["zones"][0].get("split_flow_flag", "0"),
                                 "game_acct_protocol": protos, "zone_acct_protocol_map": {str(z["id"]): protos for z in g["zones"]}}

def game_detail(r):
    # a console game zone's acceleration modes (its nodes' protocols, first = highest order) and its main area
    g, z = find_zone(r, "zone_id")
    if r.arg("game_id") and r.arg("game_id") != str(g["game_id"]):
        raise Fail(10404, "游戏分区不存在")
    modes = list(dict.fromkeys(n["protocol"] for n in z["nodes"]))
    return {"game_acct_permission": 1 if is_vip(r.optional_member()) else 0, "game_id": g["game_id"],
            "game_mode_order": [{"mode_name": p, "mode_order": len(modes) - i} for i, p in enumerate(modes)],
            "game_area": z.get("acct_flag") or (z["nodes"][0]["area"] if z["nodes"] else "")}

def start_acc(r, game_id):
    # a box acceleration's start check (utils/AccValidateCallback): 0 pass, 1 the game can't be accelerated, 3 the zone is not the game's
    r.member
    g = r.s.games.get(int(game_id))
    if not g:
        return {"status": 1, "msg": "当前游戏不可用，请重新选择游戏"}
    zid = r.arg("zone_id")
    if zid and not any(zid in (str(z["id"]), str(z["gid"])) for z in g["zones"]):
        return {"status": 3, "msg": "当前区服不可用，请重新选择区服"}
    return {"status": 0, "msg": ""}

def game_zones(r, zone_id=""):
    # a game's zones (all, or the one named by id or gid; -1 = none named)
    g = r.s.games.get(int(r.need("game_id"))) if r.need("game_id").isdigit() else None
    if not g:
        raise Fail(10404, "游戏不存在")
    return [z for z in g["zones"] if zone_id in ("", "-1", str(z["id"]), str(z["gid"]))]

def cn2_node(r):
    # the game's node addresses as cn2 links (utils/Cn2InfoCallback reads cn2_config), as acc_detail_all's traffic_link
    ips = list(dict.fromkeys(n["ip"] for z in game_zones(r) for n in z["nodes"]))
    return {"cn2_config": {"cn2_load_ip": ips, "cn2_down_ip": ips, "cn2_bgp_ip": []}}

def five_tuple_node(r):
    # the zone's node addresses the box routes by five-tuple (utils/FiveTupleCallback hands the map to the box)
    zones = game_zones(r, r.arg("zone_id")) or fail(10404, "游戏分区不存在")
    return {"node_list": list(dict.fromkeys(n["ip"] for z in zones for n in z["nodes"])), "exclusive_node_list": []}

def app_game_json(g):
    # a console app or web page of the special group (dbflow/GameDataBase): its zones as zone_info (id = alias, zone_id = real)
    return {"id": g["game_id"], "game_id": g["game_id"], "cn_name": g["game_name_zh"], "en_name": g["game_name_en"],
            "app_name": g.get("app_name", ""), "other_package_name_list": g.get("other_package_names", []),
            "game_icon": g.get("game_icon_url", ""), "execute_target": g.get("execute_target", "GAME"), "level": 0, "tags": [],
            "trial_type": 0, "game_short_desc": g.get("desc", ""), "game_status": 1,
            "zone_info": [{"id": z["gid"], "zone_id": z["id"], "name": z["name"], "en_name": z["en_name"],
                           "game_area": z.get("acct_flag") or z["nodes"][0]["area"], "split_flow_flag": z["split_flow_flag"]}
                          for z in g["zones"]]}

def app_game_by_id(r):
    # one game with its zones, for a phone behind the box (models/GameLibraryMobileModel)
    g = r.s.games.get(int(r.need("game_id"))) if r.need("game_id").isdigit() else None
    return {"game_list": [app_game_json(g or fail(10404, "游戏不存在"))]}

def console_apps(r):
    return {"games": [app_game_json(g) for g in r.s.games.values() if g["game_plat"] == "APP"]}

# ---- the phone acceleration trial of free members in a test group (HotSpotAccViewModel.handleAccDetailInfo reads
# ljb_311_data): POST /__test__/ab_group puts a member in group A or B; B has one trial of data.json "ljb_311_trial_minutes"
# minutes, started by ljb_311_trail/start or by the first acceleration detail it grants, and it grants acceleration until
# it has run out; test_qualification_used tells it has started ----
def trial(r, m, start=False):
    """(group or None, started, minutes left) of a free member"""
    row = r.s.q1("select content, extra from kv where member_id = ? and name = 'ab_group'", (m["id"],))
    if is_vip(m) or not row or not row["content"]:
        return None, False, 0
    minutes, began = int(r.s.data.get("ljb_311_trial_minutes", 0)) if row["content"] == "B" else 0, int(row["extra"] or 0)
    if start and minutes and not began:
        began = now()
        r.s.x("update kv set extra = ? where member_id = ? and name = 'ab_group'", (str(began), m["id"]))
    return row["content"], bool(began), max(0, -((now() - (began or now()) - minutes * 60) // 60))

def may_accelerate(r, m, start=False):
    return is_vip(m) or trial(r, m, start)[2] > 0

def trial_start(r):
    return {"allow_acct_minutes": trial(r, r.member, True)[2]}

def t_ab_group(r):
    m, group = find_member(r, r.need("phone", "mobile")) or fail(10404, "账号不存在"), r.arg("group").upper()
    if group not in ("", "A", "B"):
        raise Fail(400, "分组只能是 A/B")
    r.s.x("insert into kv values(?, 'ab_group', ?, '') on conflict(member_id, name) do update set content = excluded.content", (m["id"], group))
    return {"member_id": mid(m), "group": group}

def app_acct_detail(r, game_id):
    # the app game list's acceleration detail (models/GameAcctDetailBean, MobileAcctDetailBean): game_acct_detail
    m = r.member
    g = r.s.games.get(int(game_id)) or fail(10404, "游戏不存在")
    r.s.x("update my_games set acct_at = ? where member_id = ? and game_id = ?", (now(), m["id"], g["game_id"]))
    modes = [{"mode_name": p, "mode_order": len(g["protocols"]) - i} for i, p in enumerate(g.get("protocols", []))]
    z = next((z for z in g["zones"] if r.arg("zone_id") in (str(z["id"]), str(z["gid"]))), g["zones"][0])
    group, started, _ = trial(r, m)
    extra = {"ljb_311_data": {"group_name": group, "test_qualification_used": 1 if started else 0}} if group else {}
    return {"assist_tip_title": "", "game_acct_detail": app_game_json(g) | extra | {
        "game_acct_permission": 1 if may_accelerate(r, m) else 0, "execute_params": g.get("execute_params", ""), "package_name": g.get("app_name", ""),
        "game_desc": g.get("desc", ""), "auto_exec": 0, "use_http_proxy": 0, "risk_reason": None, "game_area": z.get("acct_flag", ""),
        "split_flow_flag": z["split_flow_flag"], "game_zone_support_mode": modes, "support_protocol_list": modes}}

def aes_ecb_hex(key, text):
    # AES-128-ECB, PKCS#7 padding, key = the text's UTF-8 bytes cut or zero padded to 16 (unnamed/CryptoHelper.kt decrypts it)
    k, data = key.encode()[:16].ljust(16, b"\0"), text.encode()
    data += bytes([16 - len(data) % 16]) * (16 - len(data) % 16)
    try:
        from cryptography.hazmat.primitives.ciphers import Cipher, algorithms, modes
        enc = Cipher(algorithms.AES(k), modes.ECB()).encryptor()
        return (enc.update(data) + enc.finalize()).hex()
    except ImportError:
        import subprocess
        return subprocess.run(["openssl", "enc", "-aes-128-ecb", "-nopad", "-K", k.hex()], input=data, capture_output=True,
                              check=True).stdout.hex()

def acc_detail_all(r):
    # the acceleration SDK's detail of one game zone: permission, the member's acceleration account (password AES-ECB
    # encrypted with the member id as key), the zone's traffic links and protocols; ids come as headers (or params)
    m = r.member
    def val(name):
        return (r.h.headers.get(name) or r.arg(name)).strip()
    g = r.s.games.get(int(val("app_no"))) if val("app_no").isdigit() else None
    if not g:
        raise Fail(10404, "游戏不存在")
    zid = val("accelerate_object_no")
    z = next((z for z in g["zones"] if str(z["id"]) == zid), None) or (None if zid else g["zones"][0])
    if not z:
        raise Fail(10404, "游戏分区不存在")
    r.s.x("update my_games set acct_at = ? where member_id = ? and game_id = ?", (now(), m["id"], g["game_id"]))
    ips = [n["ip"] for n in z["nodes"]]
    protos = g.get("protocols", [])
    return {"app_no": g["game_id"], "client_type": int(val("client_type")) if val("client_type").isdigit() else None,
            "game_acct_permission": 1 if may_accelerate(r, m, True) else 0, "acct_flag": z.get("acct_flag", ""),
            "split_flow_flag": z.get("split_flow_flag", "0"), "real_zone_id": z["id"], "multilink": 0, "is_hot_update": 0,
            "accelerate_object_group": [{"accelerate_object_name": x["name"], "accelerate_object_name_en": x.get("en_name"),
                                         "accelerate_object_no": x["id"]} for x in g["zones"]],
            "accelerate_object_support_mode_list": [{"mode_name": p, "mode_order": i} for i, p in enumerate(protos)],
            "game_acct_protocol": [{"protocol": p, "value": len(protos) - i} for i, p in enumerate(protos)],
            "auth": {"account_name": m["member_name"], "account_pwd": aes_ecb_hex(mid(m), m["acct_secret"] or ""),
                     "member_id": mid(m), "login_credential": r.token},
            "traffic_link": {"cn2_config": {"cn2_load_ip": ips, "cn2_down_ip": ips, "cn2_bgp_ip": [],
                                            "proxy_port_list": [{"proxy_name": "tun2socks", "port": sorted({n["port"] for n in z["nodes"]})}]},
                             "five_tuple_config": {"node_list": ips, "exclusive_node_list": []}},
            "delay_detect_ping_zones": [{"tag": a, "detection_ip": [n["ip"] for n in z["nodes"] if n["area"] == a]}
                                        for a in sorted({n["area"] for n in z["nodes"]})],
            "location": {"country": "", "province": "", "operator": "", "user_ip": r.h.client_address[0]}}

def acc_split_flow(r):
    # the split flow (divert) config of a game: the data set's divert rules with the zone's node addresses as the name
    # servers, AES-CBC encrypted with the split flow key/iv the init config hands the SDK; conf_version = its digest,
    # and a client that already holds that version gets status -2 (keep the cached one)
    m = r.member
    g = r.s.games.get(int(r.arg("app_no"))) if r.arg("app_no").isdigit() else None
    if not g:
        raise Fail(10404, "游戏不存在")
    attrs = {a.get("key"): a.get("value") for a in r.s.data.get("acc_global_extra_attr", [])}
    divert = json.loads(json.dumps(r.s.data.get("acc_split_flow", {})))
    ns = divert.setdefault("ns_server", {})
    for z in g["zones"]:
        for n in z["nodes"]:
            ns.setdefault("server_ip", {})[n["area"]] = n["ip"]
            ns.setdefault("server_port", {}).setdefault(n["area"], [])
            if n["port"] not in ns["server_port"][n["area"]]:
                ns["server_port"][n["area"]].append(n["port"])
    text = json.dumps(divert, ensure_ascii=False, sort_keys=True)
    version = hashlib.md5(text.encode()).hexdigest()[:12]
    if r.arg("conf_version") == version:
        return {"status": -2, "conf_version": version}
    key, iv = attrs.get("aesDecryptPwd"), attrs.get("aesDecryptIvS")
    if not key or not iv:
        raise Fail(500, "分流密钥未配置")
    return {"split_flow": aes_cbc_hex(key, iv, text), "conf_version": version, "member_id": mid(m)}

def aes_cbc_hex(key, iv, text):
    k, v, data = key.encode()[:16].ljust(16, b"\0"), iv.encode()[:16].ljust(16, b"\0"), text.encode()
    data += bytes([16 - len(data) % 16]) * (16 - len(data) % 16)
    try:
        from cryptography.hazmat.primitives.ciphers import Cipher, algorithms, modes
        enc = Cipher(algorithms.AES(k), modes.CBC(v)).encryptor()
        return (enc.update(data) + enc.finalize()).hex()
    except ImportError:
        import subprocess
        return subprocess.run(["openssl", "enc", "-aes-128-cbc", "-nopad", "-K", k.hex(), "-iv", v.hex()], input=data,
                              capture_output=True, check=True).stdout.hex()

def acc_init_config(r):
    # the acceleration SDK's start-up config: global switches (key/value) from the data set, for the client type asked
    attrs = [a for a in r.s.data.get("acc_global_extra_attr", []) if a.get("client_type") in (None, r.arg("client_type"))]
    return {"global_extra_attr": [{k: a.get(k) for k in ("key", "name", "value", "desc")} for a in attrs],
            "sdk_channel_name": r.arg("client_type")}

# ---- store: wishlist, comments ----
def store_item(r, s, m):
    wished = bool(m) and r.s.q1("select 1 from wishes where member_id = ? and game_id = ?", (m["id"], s["game_id"]))
    return {k: s.get(k) for k in ("id", "game_id", "name", "name_en", "price", "basic_price", "basic_discount", "currency",
                                  "price_country", "zone_name", "score", "support_cn", "is_ps4", "is_ps5", "is_ns",
                                  "start_time", "end_time", "psn_upgrade_free")} | \
        {"is_wish": 1 if wished else 0, "cover": s.get("cover", ""), "platformType": s["platform"]}

STORE_FAMILIES = {"ps": ("ps4", "ps5"), "ns": ("switch",)}  # the app's source platform -> store platforms
STORE_SORTS = {"BY_DISCOUNT": ("basic_discount", True), "BY_SCORE": ("score", True), "BY_HOT": ("hot", True),
               "BY_DISCOUNT_EXPIRE_TIME": ("end_time", False), "BY_DISCOUNT_BEGIN_TIME": ("start_time", True)}

def store_of(r, plat):
    fam = STORE_FAMILIES.get(plat.lower(), (plat.lower(),)) if plat else ()
    return [s for s in r.s.data.get("store_games", []) if not fam or s["platform"].lower() in fam]

def store_page(r, items):
    page, size = max(1, int(r.arg("page", default="1"))), max(1, int(r.arg("page_size", default="20")))
    return {"list": items[(page - 1) * size: page * size], "total": len(items), "total_page": (len(items) + size - 1) // size}

def store_games(r):
    # filters: source platform (ps/ns), the chosen store platforms, zone, genres, Chinese, upgrade-free, keyword, wishlist
    m, kw = r.optional_member(), r.arg("keyword").lower()
    codes = {c for c in (r.arg("ps_platform") + "," + r.arg("ns_platform")).split(",") if c}
    genres, country = {c for c in r.arg("category_ids").split(",") if c}, r.arg("country")
    rows = [s for s in store_of(r, r.arg("platform")) if (not codes or s["platform"] in codes)
            and (not country or s["price_country"] == country) and (not genres or genres & set(s.get("game_genres", [])))
            and (r.arg("support_cn") != "1" or s.get("support_cn") == 1)
            and (r.arg("psn_upgrade_free") != "1" or s.get("psn_upgrade_free") == 1)
            and (not kw or kw in (s["name"] + s["name_en"]).lower())]
    field, desc = STORE_SORTS.get(r.arg("sort"), (None, False))
    if field:
        rows.sort(key=lambda s: s.get(field) or 0, reverse=desc)
    items = [store_item(r, s, m) for s in rows]
    if r.arg("is_wish") in ("1", "true"):
        m, items = r.member, [i for i in items if i["is_wish"]]
        if r.arg("sort") == "BY_WISH_ADD":
            added = {w["game_id"]: w["added_at"] for w in r.s.q("select game_id, added_at from wishes where member_id = ?", (m["id"],))}
            items.sort(key=lambda i: added.get(i["game_id"], 0), reverse=True)
    return store_page(r, items)

def store_categories(r):
    rows = store_of(r, r.arg("platform"))
    zones = {s["price_country"]: s["zone_name"] for s in rows}
    return {"all_platform": [{"code": p, "name": p} for p in sorted({s["platform"] for s in rows})],
            "all_zones": [{"code": c, "name": n} for c, n in sorted(zones.items())],
            "list": [{"code": g, "name": g} for g in sorted({g for s in rows for g in s.get("game_genres", [])})]}

class Raw(dict):
    """An answer sent as it is, without the data envelope (the app reads these answers' raw body)."""

def store_ranked(flag):
    # hot games (most played first) or the PS Plus monthly free games of a source platform; a raw answer
    def handler(r):
        rows = [s for s in store_of(r, r.arg("platform") or "ps") if not flag or s.get(flag)]
        rows.sort(key=lambda s: s.get("hot", 0), reverse=True)
        return Raw(store_page(r, [store_item(r, s, r.optional_member()) for s in rows]))
    return handler

def priced(r, item, n):
    # a price row with its yuan value (data.json "cny_rates"), as the detail's price history and versions list them
    cny = round(float(item["price"]) * r.s.data.get("cny_rates", {}).get(item.get("currency"), 1), 2)
    return {k: item.get(k) for k in ("price", "basic_price", "basic_discount", "currency", "price_country", "zone_name", "start_time",
                                     "end_time", "psn_plus_price", "psn_plus_discount", "psn_upgrade_free", "game_id", "name", "cover")} | \
        {"cny": cny, "cny_currency": "CNY", "icon": "", "id": n}

def store_detail(r):
    # the game with its price in each region (its own and "other_regions"), cheapest first, and its other editions
    for s in r.s.data.get("store_games", []):
        if r.arg("id") in (str(s["id"]), s["game_id"]):
            prices = sorted((priced(r, p, i) for i, p in enumerate([s] + s.get("other_regions", []))), key=lambda p: p["cny"])
            versions = [priced(r, v, s["id"] * 100 + i) for i, v in enumerate(s.get("editions", []), 1)]
            return store_item(r, s, r.optional_member()) | {k: s[k] for k in ("game_genres", "pub_time", "provider_name", "description") if k in s} | \
                {"prices": prices, "versions": versions, "cny": priced(r, s, 0)["cny"]}
    raise Fail(10404, "游戏不存在")

def game_count(r):
    # Discover's counts: the discounted store games of each source platform, with the latest discount's start as update time
    rows = [s for s in r.s.data.get("store_games", []) if s.get("basic_discount", 0) > 0]
    out = []
    for fam in STORE_FAMILIES:
        games = [s for s in rows if s["platform"].lower() in STORE_FAMILIES[fam]]
        out.append({"name": fam, "num": len(games), "cover": max(games, key=lambda s: s.get("hot", 0)).get("cover", "") if games else ""})
    return {"data": out, "update_at": max((s["start_time"] for s in rows), default="")}

def wish(add):
    def handler(r):
        m, gid = r.member, r.need("game_id")
        s = next((s for s in r.s.data.get("store_games", []) if gid in (s["game_id"], str(s["id"]))), None)
        if not s:
            raise Fail(10404, "游戏不存在")
        if add:
            r.s.x("insert or ignore into wishes values(?,?,?,?)", (m["id"], r.arg("platform", default=s["platform"]), s["game_id"], now()))
        else:
            r.s.x("delete from wishes where member_id = ? and game_id = ?", (m["id"], s["game_id"]))
        return {"is_wish": 1 if add else 0}
    return handler

PROGRESS_WORDS = {"first_try": "初次尝试", "taste": "浅尝辄止", "halfway": "玩到一半", "customs_clearance": "已通关", "perfect": "全成就"}
DIFFICULTY_WORDS = {"easily": "轻松", "easy": "简单", "ordinary": "一般", "difficult": "困难", "hell": "地狱"}
DURATION_WORDS = {1: "10小时内", 2: "10-30小时", 3: "30-50小时", 4: "50-100小时", 5: "100-200小时", 6: "200小时以上"}

def comment_json(r, c, m):
    # the *_show words are the write page's own for each code (DiscountCommentWriteActivity's tags)
    starred = bool(m) and bool(r.s.q1("select 1 from comment_stars where member_id = ? and comment_id = ?", (m["id"], c["id"])))
    stars = r.s.q1("select count(*) n from comment_stars where comment_id = ?", (c["id"],))["n"]
    owner = r.s.q1("select nickname from members where id = ?", (c["member_id"],))
    return {"id": c["id"], "game_id": c["game_id"], "uid": str(MEMBER_ID_BASE + c["member_id"]), "username": owner["nickname"] if owner else "",
            "icon": "", "score": c["score"], "content": c["content"], "progress": c["progress"], "progress_show": PROGRESS_WORDS.get(c["progress"], ""),
            "difficulty": c["difficulty"], "difficulty_show": DIFFICULTY_WORDS.get(c["difficulty"], ""), "duration": c["duration"],
            "duration_show": DURATION_WORDS.get(c["duration"], ""),
            "update_at": time.strftime("%Y-%m-%d %H:%M:%S", time.localtime(c["update_at"])), "is_star": starred, "star": stars}

def comments(r, store, game_id):
    m = r.optional_member() if r.method == "GET" else r.member
    if r.method in ("POST", "PUT"):
        score = int(r.need("score"))
        if not 1 <= score <= 10:
            raise Fail(10040, "评分参数错误")
        vals = (score, r.arg("content"), r.arg("progress"), r.arg("difficulty"), int(r.arg("duration", default="0") or 0), now())
        if r.s.q1("select 1 from comments where member_id = ? and store = ? and game_id = ?", (m["id"], store, game_id)):
            r.s.x("update comments set score=?, content=?, progress=?, difficulty=?, duration=?, update_at=? where member_id=? and store=? and game_id=?",
                  vals + (m["id"], store, game_id))
        else:
            r.s.x("insert into comments(score, content, progress, difficulty, duration, update_at, member_id, store, game_id) values(?,?,?,?,?,?,?,?,?)",
                  vals + (m["id"], store, game_id))
    elif r.method == "DELETE":
        r.s.x("delete from comments where member_id = ? and store = ? and game_id = ?", (m["id"], store, game_id))
    rows = r.s.q("select * from comments where store = ? and game_id = ? order by update_at desc", (store, game_id))
    page, limit = max(1, int(r.arg("page", default="1"))), max(1, int(r.arg("limit", "page_size", default="20")))
    mine = next((c for c in rows if m and c["member_id"] == m["id"]), None)
    return {"data": [comment_json(r, c, m) for c in rows[(page - 1) * limit: page * limit]], "page": page, "limit": limit,
            "total": len(rows), "total_num": len(rows), "total_page": (len(rows) + limit - 1) // limit,
            "good_num": sum(c["score"] >= 7 for c in rows), "mid_num": sum(4 <= c["score"] < 7 for c in rows),
            "bad_num": sum(c["score"] < 4 for c in rows), "my_comment": comment_json(r, mine, m) if mine else None}

def comment_star(r, cid):
    m = r.member
    if not r.s.q1("select 1 from comments where id = ?", (int(cid),)):
        raise Fail(10404, "评价不存在")
    if r.method == "DELETE":
        r.s.x("delete from comment_stars where member_id = ? and comment_id = ?", (m["id"], int(cid)))
    else:
        r.s.x("insert or ignore into comment_stars values(?,?)", (m["id"], int(cid)))
    return {"is_star": r.method != "DELETE"}

# ---- boxes ----
def bind_box(r):
    m, sn, mac = r.member, r.arg("sn"), r.arg("mac").upper()
    if not sn and not mac:
        raise Fail(10050, "设备信息缺失")
    row = r.s.q1("select member_id from bindings where sn = ? and mac = ?", (sn, mac))
    if row and row["member_id"] != m["id"]:
        raise Fail(10051, "该设备已被其他账号绑定")
    if not row and r.s.q1("select count(*) n from bindings where member_id = ?", (m["id"],))["n"] >= 5:
        raise Fail(10052, "最多绑定5台设备")
    r.s.x("insert or replace into bindings values(?,?,?,?,?,?,?,?,?)", (sn, mac, m["id"], r.arg("brand"), r.arg("device_type"),
                                                                        r.arg("device_name"), r.arg("extra_info"), 0, now()))
    return {"status": 0, "sn": sn, "mac": mac}

def unbind_box(r):
    m = r.member
    cur = r.s.x("delete from bindings where member_id = ? and sn = ? and mac = ?", (m["id"], r.arg("sn"), r.arg("mac").upper()))
    if not cur.rowcount:
        raise Fail(10404, "未找到绑定的设备")
    return {"status": 0}

def list_boxes(r):
    rows = r.s.q("select * from bindings where member_id = ? order by bound_at", (r.member["id"],))
    return {"bind_devices": [{"sn": b["sn"], "mac": b["mac"], "brand": b["brand"], "device_type": b["device_type"],
                              "device_name": b["device_name"], "extra_info": b["extra_info"], "is_active_device": b["is_active"]} for b in rows]}

def active_box(r):
    m = r.member
    sn, mac = r.arg("sn"), r.arg("mac").upper()
    if not sn and not mac:
        raise Fail(10050, "设备信息缺失")
    if not r.s.q1("select 1 from bindings where member_id = ? and (sn = ? or mac = ?)", (m["id"], sn, mac)):
        raise Fail(10404, "未找到绑定的设备")
    r.s.x("update bindings set is_active = case when sn = ? or mac = ? then 1 else 0 end where member_id = ?", (sn, mac, m["id"]))
    return {"status": 0}

def game_devices(r):
    # the member's names for the consoles behind a box (kv "__game_devices": MAC -> device). v1 names one device (the rename
    # popup, EditDeviceActivity); v2 asks for a list (game_device_list). Both answer the asked devices as device_list.
    m = r.member
    row = r.s.q1("select content from kv where member_id = ? and name = ?", (m["id"], "__game_devices"))
    known = json.loads(row["content"]) if row else {}
    if r.arg("game_device_mac"):
        mac = r.need("game_device_mac").upper()
        known[mac] = {"device_mac": r.arg("game_device_mac"), "device_alias_name": r.need("game_device_alias_name"),
                      "device_platform": r.arg("game_device_platform"), "game_platform": r.arg("game_device_platform"),
                      "device_vt": r.arg("game_device_vt"), "device_icon_url": None}
        r.s.x("insert or replace into kv values(?,?,?,?)", (m["id"], "__game_devices", json.dumps(known, ensure_ascii=False), ""))
        return {"device_list": [known[mac]]}
    asked = json.loads(r.arg("game_device_list", default="[]"))
    return {"device_list": [known.get((d.get("device_mac") or "").upper()) or dict(d, device_alias_name=None) for d in asked]}

def acct_assist(r, game_id):
    return {"game_id": int(game_id), "acct_assist_item_list": r.s.data.get("acct_assist", {}).get(game_id, [])}

def submit_score(r):
    m = r.optional_member()
    cur = r.s.x("insert into scores(member_id, content, created_at) values(?,?,?)",
                (m["id"] if m else None, json.dumps(r.p, ensure_ascii=False), now()))
    return {"status": 1, "score_id": cur.lastrowid}  # status 1: the app's ScorePopupManager reads it as taken

# ---- client / misc ----
def version_tuple(v):
    return tuple(int(x) for x in re.findall(r"\d+", v or ""))

def firmware_functions(r):
    # the functions a firmware (hardware type + user firmware version) has, from data.json "firmware_functions":
    # CURRENT = usable, NEXT = needs a newer firmware ("since"), DEL = dropped ("until"), NULL = not on this hardware
    ver, hw = version_tuple(r.need("version")), r.arg("hardware_type")
    def status(f):
        if f.get("hardware") and hw not in f["hardware"]:
            return "NULL"
        if f.get("until") and ver >= version_tuple(f["until"]):
            return "DEL"
        return "CURRENT" if ver >= version_tuple(f.get("since", "0")) else "NEXT"
    return {"data": [{"func_flag": f["func_flag"], "func_name": f["func_name"], "status": status(f)}
                     for f in r.s.data.get("firmware_functions", [])]}

def update_info(r):
    cur, latest = r.arg("version"), r.s.data.get("latest_app_version", "")
    newer = bool(latest) and version_tuple(latest) > version_tuple(cur)
    return {"new_version": latest if newer else cur, "update": 1 if newer else 0, "constraint": r.s.data.get("update_constraint", 0) if newer else 0,
            "update_log": r.s.data.get("update_log", "") if newer else "",
            "apk_file_url": r.s.data.get("apk_file_url", "") if newer else "", "firmware_upgrade": {}} | gray_release(r)

def gray_release(r):
    # a gray (beta) release published with POST /__test__/release gray_version=...: offered beside the normal one
    gray = r.s.data.get("gray_version")
    return {"has_gray": 1, "gray_version": {"new_version": gray, "update_log": r.s.data.get("gray_update_log", ""),
            "apk_file_url": r.s.data.get("gray_apk_file_url", ""), "constraint": 0}} if gray else {"has_gray": 0}

def gray_member(r):
    # every member is in the gray group of the published gray version
    gray = r.s.data.get("gray_version")
    return {"status": 0} if gray and r.arg("version") == gray else fail(1, "不在灰度范围")

# ---- box firmware: the newest published release ("4") and beta ("3") of a hardware type (data.json "firmware_releases",
# POST /__test__/firmware adds one); a release without its own URL is served here as a generated image ----
def firmware_image(hw, ver):
    return ("stand-in firmware %s %s\n" % (hw, ver)).encode() * 512

def firmware_direction(r):
    hw, vt, out = r.need("hardware_type"), r.arg("hardware_vt"), {}
    for f in r.s.data.get("firmware_releases", []):
        if f["hardware_type"] != hw or (f.get("hardware_vt") and f["hardware_vt"] != vt):
            continue
        key = "3" if f.get("channel") == "beta" else "4"
        if key in out and version_tuple(out[key]["version_code"]) >= version_tuple(f["version"]):
            continue
        img = firmware_image(hw, f["version"])
        url = f.get("download_url") or "%s/__files__/firmware/%s/%s.bin" % (own_base(r), hw, f["version"])
        out[key] = {"version_code": f["version"], "md5_key": f.get("md5") or hashlib.md5(img).hexdigest(), "remind_update": 1,
                    "constraint": int(f.get("constraint", 0)), "is_online": 1, "save_config": 1, "firmware_type": 0,
                    "update_log": f.get("update_log", ""), "target_size": round(len(img) / 1048576, 3), "download_url": url,
                    "backup_download_url": url, "dialog_frequency": 1, "upgrade_type": 0}
    return out

def firmware_log(r):
    # the update logs of a hardware type's published releases newer than the box's firmware, newest first
    hw, vt, cur = r.arg("hardware_type"), r.arg("hardware_vt"), r.arg("version")
    found = [f for f in r.s.data.get("firmware_releases", []) if f["hardware_type"] == hw
             and (not f.get("hardware_vt") or f["hardware_vt"] == vt) and version_tuple(f["version"]) > version_tuple(cur)]
    return {"data": [{"version": f["version"], "log": f.get("update_log", "")}
                     for f in sorted(found, key=lambda f: version_tuple(f["version"]), reverse=True)]}

def t_firmware(r):
    f = {"hardware_type": r.need("hardware_type"), "version": r.need("version"), "channel": r.arg("channel", default="release"),
         "constraint": r.arg("constraint", default="0"), "update_log": r.arg("update_log"), "hardware_vt": r.arg("hardware_vt")}
    r.s.data.setdefault("firmware_releases", []).append(f)
    return f

def game_mods(r):
    # a PC game's MOD tool and its MODs (data.json "game_mods", in mod_sort order) with the labels they carry and how many each
    tool = r.s.data.get("game_mods", {}).get(r.need("game_id"))
    if not tool:
        return {"mod_tool": None, "mod_tool_items": [], "label": []}
    items = sorted(tool["mod_tool_items"], key=lambda m: m.get("mod_sort", 0))
    labels = [dict(l, count=sum(l["id"] in m.get("label_ids", []) for m in items)) for l in r.s.data.get("mod_labels", [])]
    return {"mod_tool": tool["mod_tool"], "mod_tool_items": items, "label": [l for l in labels if l["count"]]}

def favorite_devices(r):
    m = r.member
    if r.method == "PUT":
        raw = r.need("new_device_list")
        json.loads(raw)
        r.s.x("insert or replace into kv values(?,?,?,?)", (m["id"], "__favorite_devices", raw, ""))
    row = r.s.q1("select content from kv where member_id = ? and name = ?", (m["id"], "__favorite_devices"))
    return {"favorite_device_list": json.loads(row["content"]) if row else []}

# ---- VIP orders (/api/order_bll): an order is created UNPAID with the pay SDK's parameters; no payment can reach
# this stand-in (the pay SDKs answer unpaid), so an order never turns PAID and grants nothing ----
VIP_GOODS = [{"goods_id": "VIP_MONTH", "name": "会员月卡", "price": "30.00", "days": 30},
             {"goods_id": "VIP_YEAR", "name": "会员年卡", "price": "288.00", "days": 365}]
PAY_TYPES = {"0": "WECHAT", "wx": "WECHAT", "wechat": "WECHAT", "weixin": "WECHAT", "1": "ALIPAY", "ali": "ALIPAY", "alipay": "ALIPAY"}

def create_order(r):
    m = r.member
    pay = PAY_TYPES.get(r.arg("pay_type", "payType", "type").lower()) or fail(10030, "不支持的支付方式")
    gid = r.need("goods_id", "product_id", "package_id")
    g = next((g for g in r.s.data.get("vip_goods", VIP_GOODS) if str(g["goods_id"]) == gid), None) or fail(10404, "商品不存在")
    oid = time.strftime("%Y%m%d%H%M%S") + secrets.token_hex(4)
    r.s.x("insert into orders values(?,?,?,?,?,?,?,?)", (oid, m["id"], pay, gid, g["price"], g["days"], "UNPAID", now()))
    if pay == "ALIPAY":
        biz = json.dumps({"out_trade_no": oid, "total_amount": g["price"], "subject": g["name"], "product_code": "QUICK_MSECURITY_PAY"},
                         ensure_ascii=False, separators=(",", ":"))
        params = urlencode({"app_id": "2021000000000000", "method": "alipay.trade.app.pay", "charset": "utf-8", "sign_type": "RSA2",
                            "timestamp": time.strftime("%Y-%m-%d %H:%M:%S"), "version": "1.0", "biz_content": biz})
    else:
        params = json.dumps({"appid": "wx0000000000000000", "partnerid": "1900000000", "prepayid": "wx" + oid, "package": "Sign=WXPay",
                             "noncestr": secrets.token_hex(16), "timestamp": str(now()), "sign": hashlib.md5(oid.encode()).hexdigest().upper()})
    return {"order_id": oid, "pay_type": pay, "amount": g["price"], "status": "UNPAID", "pay_params": params}

def order_status(r, oid):
    row = r.s.q1("select * from orders where id = ? and member_id = ?", (oid, r.member["id"])) or fail(10404, "订单不存在")
    return {"order_id": row["id"], "pay_type": row["pay_type"], "goods_id": row["goods_id"], "amount": row["amount"], "status": row["status"]}

# ---- trial rewards: GET tells how many VIP hours a reward gives (data.json "trial_rewards", none by default; the app shows
# hours); POST claims it once per member and device (MemberManager.checkTryPlayReward after a login) ----
def trial_reward(r, kind):
    hours = int(r.s.data.get("trial_rewards", {}).get(kind, 0))
    if r.method == "GET":
        return {"reward": {"reward_amount": hours}}
    m, dev = r.member, r.need("device_id")
    name = "trial_reward:" + kind
    if hours <= 0 or r.s.q1("select 1 from kv where name = ? and (member_id = ? or extra = ?)", (name, m["id"], dev)):
        return {"reward": {"reward_amount": 0}}
    r.s.x("insert into kv(member_id, name, content, extra) values(?,?,?,?)", (m["id"], name, str(now()), dev))
    r.s.x("update members set vip_until = max(coalesce(vip_until, 0), ?) + ? where id = ?", (now(), hours * 3600, m["id"]))
    return {"reward": {"reward_amount": hours}}

# ---- real-name check before an acceleration (utils/RealNameCheckRequest): a verified adult passes; a member not verified
# or a minor is refused as the API gateway refuses (HTTP 433) with the fields the app's popups read (models/AliHttpErrorModel:
# biz_code NOT_AUTH = the real-name popup, else the minor popup; win_close SHOW = closable). POST /__test__/real_name sets it ----
REAL_NAME = {"AUTHED": None, "NOT_AUTH": ("请先完成实名认证后再加速", "SHOW"), "NONAGE": ("根据相关规定，未成年人暂不能使用加速服务", "HIDE")}

def real_name_check(r):
    row = r.s.q1("select content from kv where member_id = ? and name = 'real_name'", (r.member["id"],))
    state = row["content"] if row else "AUTHED"
    if REAL_NAME[state]:
        raise Fail(433, REAL_NAME[state][0], 433, biz_code=state, win_close=REAL_NAME[state][1], reward_desc="")
    return {"biz_code": state, "is_adult": 1}

def t_real_name(r):
    m = find_member(r, r.need("phone", "mobile")) or fail(10404, "账号不存在")
    state = r.need("state")
    if state not in REAL_NAME:
        raise Fail(400, "实名状态只能是 " + "/".join(REAL_NAME))
    r.s.x("insert or replace into kv values(?,?,?,?)", (m["id"], "real_name", state, ""))
    return {"member_id": mid(m), "state": state}

def accepted(r):
    size = sum(len(f[1]) for f in r.files.values())
    log("accepted report %s (%d fields, %d file bytes)" % (r.path, len(r.p), size))
    return {}

# ---- hot videos, Switch play records, PSN trophy games, Switch friend code; lists from data.json ----
def videos(r):
    vs, last, size = r.s.data.get("hot_videos", []), int(r.arg("last_video_id", default="0")), int(r.arg("page_size", default="10"))
    start = next((i + 1 for i, v in enumerate(vs) if v["id"] == last), len(vs)) if last else 0
    return {"count": len(vs), "videos": vs[start:start + size]}

def video_detail(r, vid):
    v = next((v for v in r.s.data.get("hot_videos", []) if v["id"] == int(vid)), None)
    if not v:
        raise Fail(10404, "视频不存在")
    return dict(v, is_like=False)

def switch_plays(r):
    m, gs = r.member, r.s.data.get("switch_play_info", [])
    page, size = max(int(r.arg("page", default="1")), 1), max(int(r.arg("page_size", default="10")), 1)
    return {"data": gs[(page - 1) * size:page * size], "page": page, "page_size": size, "total": len(gs),
            "total_page": (len(gs) + size - 1) // size}

def psn_game_rows(r):
    # a game whose trophies data.json lists ("psn_trophies") counts its earned ones and its progress from them
    out = []
    for g in r.s.data.get("psn_trophy_games", []):
        ts = r.s.data.get("psn_trophies", {}).get(g["group_id"])
        if ts:
            got = [t for t in ts if t.get("earned_at")]
            g = dict(g, progress=100 * len(got) // len(ts),
                     trophy={lv: sum(1 for t in got if t["level"] == lv) for lv in ("platinum", "gold", "silver", "bronze")})
        out.append(g)
    return out

def psn_games(r):
    m, gs = r.member, psn_game_rows(r)
    offset, limit = int(r.arg("offset", default="0")), int(r.arg("limit", default="10"))
    return {"data": gs[offset:offset + limit], "offset": offset, "limit": limit, "total_count": len(gs)}

def friend_code(r):
    m, code = r.member, r.arg("friend_code")
    if len(code) > 32:
        raise Fail(10050, "FriendCode最长32位")
    r.s.x("insert or replace into kv(member_id, name, content, extra) values(?,?,?,?)", (m["id"], "friend_code", code, r.arg("nsid")))
    return {"friend_code": code}

# ---- account and box events (mqtt/UserEventListCallback, GetDeviceEventListCallback): a client asks with its client_sign
# (its device id for LOGIN_KICKED, the member id for DEVICE_UNBIND) and confirms each event it handled ----
def event_list(r):
    rows = r.s.q("select * from events where client_sign = ? and confirmed = 0 order by id", (r.need("client_sign"),))
    return {"events": [{"event_id": str(e["id"]), "event_type": e["event_type"], "event_content": e["content"], "client_sign": e["client_sign"],
                        "create_at": e["created_at"], "confirmed": 0} for e in rows]}

def event_confirm(r):
    if not r.s.x("update events set confirmed = 1 where id = ?", (int(r.need("event_id")),)).rowcount:
        raise Fail(10404, "事件不存在")
    return {}

def member_login(r):
    # the game-card shop's sign-in: a one-time token for the logged-in member, who must be the member_name sent
    m = r.member
    if r.arg("member_name") and r.arg("member_name") != m["member_name"]:
        raise Fail(403, "无权访问该账号", 403)
    token = secrets.token_urlsafe(16)
    r.s.x("insert or replace into kv(member_id, name, content, extra) values(?,?,?,?)", (m["id"], "shop_token", token, str(now())))
    return {"token": token, "member_id": mid(m)}

# ---- PSN and Nintendo accounts (utils/PlatformCardManager, PsnBindPresenter, WebJsBridge.bindAccount): the sign-in pages are
# hosts; what they hand the app (Sony's npsso cookie, the Nintendo page's session link) is looked up in data.json
# "psn_accounts" / "switch_accounts", and the member's binding is kept; the profile's numbers come from the account's games ----
def bound(r, kind, accounts, key):
    row = r.s.q1("select content from kv where member_id = ? and name = ?", (r.member["id"], kind))
    acc = row and next((a for a in r.s.data.get(accounts, []) if a[key] == row["content"]), None)
    return acc or fail(10404, "未绑定账号")

def psn_info(r, acc):
    games = psn_game_rows(r)
    sums = {k: sum(g["trophy"].get(k, 0) for g in games) for k in ("platinum", "gold", "silver", "bronze")}
    return {"first_pull": 1, "is_over_time": 0, "trophy_status": 1, "nickname": acc["nickname"], "psn_id": acc["psn_id"],
            "psn_icon": acc.get("psn_icon", ""), "plus": acc.get("plus", 0), "level": str(acc.get("level", 1)), "game_num": len(games),
            "total_value": acc.get("total_value", 0), "avg_progress": sum(g["progress"] for g in games) / len(games) if games else 0,
            "platinum_rate": 100.0 * sum(1 for g in games if g["trophy"].get("platinum")) / len(games) if games else 0,
            "uid": mid(r.member)} | {k: str(v) for k, v in sums.items()}

def ns_info(r, acc):
    plays = r.s.data.get("switch_play_info", [])
    code = r.s.q1("select content from kv where member_id = ? and name = 'friend_code'", (r.member["id"],))
    since = time.mktime(time.strptime(acc["since"], "%Y-%m-%d"))
    return {"first_pull": 1, "is_over_time": 0, "nickname": acc["nickname"], "nsid": acc["nsid"], "icon": acc.get("icon", ""),
            "friend_code": code["content"] if code else acc.get("friend_code", ""), "game_num": len(plays),
            "play_duration": round(sum(p.get("total_played_hours", 0) for p in plays), 1), "join_days": int((now() - since) // 86400),
            "uid": mid(r.member)}

def psn_bind(r):
    m = r.member
    if r.method == "DELETE":
        r.s.x("delete from kv where member_id = ? and name = 'psn_bind'", (m["id"],))
        return {}
    acc = next((a for a in r.s.data.get("psn_accounts", []) if a["npsso"] == r.need("npsso")), None) or fail(10060, "PSN认证失败")
    r.s.x("insert or replace into kv values(?,?,?,?)", (m["id"], "psn_bind", acc["npsso"], ""))
    return psn_info(r, acc)

def ns_bind(r):
    m = r.member
    if r.method == "DELETE":
        r.s.x("delete from kv where member_id = ? and name = 'ns_bind'", (m["id"],))
        return {}
    if r.method == "POST":
        acc = next((a for a in r.s.data.get("switch_accounts", []) if a["code"] == r.need("code")), None) or fail(10061, "任天堂认证失败")
        r.s.x("insert or replace into kv values(?,?,?,?)", (m["id"], "ns_bind", acc["code"], ""))
    return ns_info(r, bound(r, "ns_bind", "switch_accounts", "code"))

def trophy_detail(r):
    # one game's trophies: not_get "True" lists them all (全部奖杯), "False" the earned (已获得); sorted by type, rarity or time
    r.member
    trophies = r.s.data.get("psn_trophies", {}).get(r.need("group_id")) or fail(10404, "游戏不存在")
    levels = ["platinum", "gold", "silver", "bronze"]
    rows = [t for t in trophies if r.arg("not_get") == "True" or t.get("earned_at")]
    sort = r.arg("sort_type", default="type")
    rows.sort(key=lambda t: t["rate"] if sort == "rare" else -(t.get("earned_at") or 0) if sort == "time" else levels.index(t["level"]))
    offset, limit = int(r.arg("offset", default="0")), int(r.arg("limit", default="20"))
    count = lambda ts: {lv: sum(1 for t in ts if t["level"] == lv) for lv in levels}
    got = [t for t in trophies if t.get("earned_at")]
    return {"head": {"all_trophy_num": count(trophies), "exists_trophy_num": count(got), "progress": 100 * len(got) // len(trophies)},
            "list": {"data": [{k: t.get(k) for k in ("id", "name", "desc", "icon", "level", "rate")} | {"earned": bool(t.get("earned_at"))}
                              for t in rows[offset:offset + limit]], "offset": offset, "limit": limit, "total_count": len(rows)}}

# ---- test-only endpoints ----
def t_sms(r):
    row = r.s.q1("select code from sms_codes where mobile = ?", (r.need("phone", "mobile"),))
    if not row:
        raise Fail(10404, "没有验证码")
    return {"code": row["code"]}

def t_vip(r):
    m = find_member(r, r.arg("phone", "mobile")) or r.s.q1("select * from members where id = ?", (int(r.arg("member_id", default="0")) - MEMBER_ID_BASE,))
    if not m:
        raise Fail(10404, "账号不存在")
    days = float(r.arg("days", default="30"))
    r.s.x("update members set vip_until = ? where id = ?", (now() + int(days * 86400) if days > 0 else 0, m["id"]))
    return {"member_id": mid(m), "vip_until": now() + int(days * 86400) if days > 0 else 0}

def t_release(r):
    # publishes a new app release: the update check then offers it to older clients
    r.s.data.update(latest_app_version=r.need("version"), apk_file_url=r.arg("apk_file_url"), update_log=r.arg("update_log"),
                    update_constraint=int(r.arg("constraint", default="0")), gray_version=r.arg("gray_version"),
                    gray_update_log=r.arg("gray_update_log"), gray_apk_file_url=r.arg("gray_apk_file_url"))
    for c in r.s.data.get("client_config", []):  # the client checks a gray release only while this switch is on
        if c["param_name"] == "GRAY_UPDATE_SWITCH":
            c["param_content"] = "1" if r.arg("gray_version") else "0"
    return {"latest_app_version": r.s.data["latest_app_version"]}

def t_fault(r):
    # makes the paths matching a pattern fail with an error code (HTTP status 'http') until cleared with code 0
    faults = r.s.data.setdefault("__faults", {})
    if int(r.arg("code", default="500")):
        faults[r.need("path")] = (int(r.arg("code", default="500")), int(r.arg("http", default="500")))
    else:
        faults.pop(r.need("path"), None)
    return {"faults": sorted(faults)}

def t_event(r):
    # an account event from elsewhere: LOGIN_KICKED (another login kicked the device client_sign) or DEVICE_UNBIND (the box
    # sn/mac was unbound from another phone: the binding goes, the member's clients hear of it)
    m = find_member(r, r.need("phone", "mobile")) or fail(10404, "账号不存在")
    kind = r.need("type")
    if kind == "LOGIN_KICKED":
        sign, content = r.need("client_sign"), {"member_id": mid(m), "message_id": secrets.token_hex(8)}
    elif kind == "DEVICE_UNBIND":
        b = r.s.q1("select * from bindings where member_id = ? and (sn = ? or mac = ?)", (m["id"], r.arg("sn"), r.arg("mac").upper())) \
            or fail(10404, "未找到绑定的设备")
        r.s.x("delete from bindings where sn = ? and mac = ?", (b["sn"], b["mac"]))
        sign, content = mid(m), {"member_id": mid(m), "sn": b["sn"], "mac": b["mac"], "device_name": b["device_name"] or b["sn"]}
    else:
        raise Fail(400, "不支持的事件类型")
    cur = r.s.x("insert into events(client_sign, event_type, content, created_at) values(?,?,?,?)",
                (sign, kind, json.dumps(content, ensure_ascii=False), now()))
    return {"event_id": str(cur.lastrowid)}

def t_ads(r):
    # the client ads (AdManager's ClientAdProvider) served from now on: a JSON list of {advertise_type, advertise_data_list}
    ads = json.loads(r.need("ads"))
    r.s.data["static"]["/api/common_bll/v1/client_advertisements"] = {"data": ads}
    return {"count": len(ads)}

def t_notice(r):
    m = find_member(r, r.arg("phone", "mobile")) if r.arg("phone", "mobile") else None
    cur = r.s.x("insert into notifications(member_id, content_type, title, summary, notify_date, redirect_type, redirect_url) values(?,?,?,?,?,?,?)",
                (m["id"] if m else None, r.arg("type", default="NOTICE"), r.need("title"), r.arg("summary"),
                 time.strftime("%Y-%m-%d %H:%M:%S"), 0, r.arg("redirect_url")))
    return {"id": cur.lastrowid}

CB, CBS = "/api/common_bll", "/api/cbs_assist_ljb"
ROUTES = [  # (methods, path regex, handler)
    ("POST", CB + r"/v1/sms_captcha", sms_send),
    ("POST", CB + r"/v1/sms_captcha/action/valid", sms_valid),
    ("POST", CB + r"/v2/action/captcha_login", captcha_login),
    ("POST", CB + r"/v[12]/action/(?:pwd_)?login", pwd_login),
    ("POST", CB + r"/v1/action/exist", member_exist),
    ("POST", CB + r"/v1/action/reset_pwd", reset_pwd),
    ("POST", CB + r"/v1/action/logout", logout),
    ("GET", CB + r"/v3/member/login_status", login_status),
    ("GET", CB + r"/v1/members/benefits", benefits),
    ("GET", CB + r"/v1/members/(\d+)/pwd", crypto_pwd),
    ("PUT POST", CB + r"/v1/members/(\d+)/pwd", change_pwd),
    ("POST", CB + r"/v1/member/pwd", crypto_pwd),
    ("GET", CB + r"/v1/members/(\d+)/expand", profile),
    ("GET", CB + r"/v1/members/(\d+)/vip_level", vip_level),
    ("PUT POST", CB + r"/v1/members/(\d+)(?:/nickname)?", set_profile("nickname", nick_ok)),
    ("PUT POST", CB + r"/v1/members/(\d+)/sex", set_profile("sex", sex_ok)),
    ("PUT POST", CB + r"/v1/members/(\d+)/short_intro", set_profile("short_intro", intro_ok)),
    ("PUT POST", CB + r"/v1/external/members/(\d+)/icon", upload_icon),
    ("GET PUT POST", CB + r"/v1/member/recv_addr", address),
    ("GET PATCH PUT POST", CB + r"/v1/member/private_params", private_params),
    ("GET", CB + r"/v1/member/pc_expire_remind", expire_remind),
    ("GET POST", CB + r"/v1/trial_reward/(\w+)", trial_reward),
    ("POST", CB + r"/v1/real_name/action/check", real_name_check),
    ("POST", CB + r"/v1/new_game_apply", feedback),
    ("GET", CB + r"/v1/client_notifications", notifications),
    ("GET", CB + r"/v1/client_notifications/(\d+)", notification),
    ("GET", CB + r"/v1/external/city_address", lambda r: {"address": r.s.data.get("city_address", [])}),
    ("GET", CB + r"/v1/external/ntp_time", lambda r: {"timestamp": time.time()}),
    ("GET", CB + r"/v1/client/config", lambda r: {"config_list": r.s.data.get("client_config", [])}),
    ("GET", CB + r"/v1/client/\w+/skin", lambda r: {"skin_config": []}),
    ("GET", CB + r"/v1/client_advertisements/(\d+)", lambda r, i: {}),
    ("GET", r"/api/client/get_app_update_info", update_info),
    ("GET", CB + r"/v1/firmware_version/support/list", firmware_functions),
    ("GET", CB + r"/v1/mobile/version/is_upgrade", gray_member),
    ("GET", CB + r"/v1/firmware/update/log/list", firmware_log),
    ("GET", CB + r"/v2/game/app_game_list", app_game_by_id),
    ("GET", CBS + r"/v2/get_ljb_game_list", game_library),
    ("POST GET", CBS + r"/v1/game_library", game_library),  # AccConfigApi.GET_GAME_LIBRARY (AccManager.queryGameLibrary)
    ("GET POST DELETE", CBS + r"/v[12]/user_game_list", user_games),
    ("GET", r"/api/client/get_ljb_support_node", support_node),
    ("GET", r"/api/client/v1/get_ljb_all_zone_node", all_zone_node),
    ("GET", r"/api/client/v2/get_support_node", support_node),  # a PC behind the box (ui/fragments/pc/PcSelectNodePopup)
    ("GET", CBS + r"/v1/mac/get_support_node", mac_support_node),
    ("GET", r"/api/client/get_mobile_acct_node", mobile_acct_node),
    ("GET", r"/api/client/v1/get_all_zone_node", pc_all_zone_node),
    ("GET", CBS + r"/v[12]/(?:pc|mac)/(\d+)/all_plat_game_info", pc_game_info),
    ("GET", CB + r"/v1/app/(\d+)/all_plat_game_info", lambda r, g: {"game_list": [device_game_json(r, "phone", r.s.games.get(int(g)) or fail(10404, "游戏不存在"))]}),
    ("GET", CBS + r"/v2/pc/get_all_plat_game_list", device_games("pc")),  # the library of a PC, Mac or phone behind the box
    ("GET", CBS + r"/v1/mac/get_all_plat_game_list", device_games("mac")),
    ("GET", CB + r"/v2/app/all_plat_game_list", device_games("phone")),
    ("GET POST DELETE", CBS + r"/v1/pc/all_plat_user_game", device_user_games("pc")),
    ("GET POST DELETE", CBS + r"/v1/mac/all_plat_user_game", device_user_games("mac")),
    ("GET POST DELETE", CB + r"/v1/mobile/all_plat_user_game", device_user_games("phone")),
    ("GET", r"/api/client/v2/get_ljb_game_detail", game_detail),
    ("POST", CBS + r"/v1/game/(\d+)/start_acc", start_acc),
    ("GET", r"/api/client/get_game_cn2_node", cn2_node),
    ("GET", r"/api/client/v1/get_five_tuple_node", five_tuple_node),
    ("GET", r"/api/accelerate_bff/v2/acct_object/node", acct_nodes),
    ("GET", r"/api/accelerate_bff/v1/accelerate/init/config", acc_init_config),
    ("GET", r"/api/accelerate_bff/v1/mobile/acct_object/acct_detail_all", acc_detail_all),
    ("GET", r"/api/accelerate_bff/v1/acct_object/split_flow", acc_split_flow),
    ("GET", CBS + r"/v3/pc/game/(\d+)/acct_detail", acct_detail),
    ("GET", CBS + r"/v1/(\d+)/mac_acct_detail", acct_detail),
    ("GET", CB + r"/v[234]/game/app_game_list/(\d+)/acct_detail", app_acct_detail),
    ("GET", CB + r"/v1/game/special_group/ANDROID_CONSOLE_PLATFORM_APP/game_list", console_apps),
    ("POST", CB + r"/v1/game/ljb_311_trail/start", trial_start),
    ("GET", CB + r"/v2/game_store/games", store_games),
    ("GET", CB + r"/v2/game_store/games/detail", store_detail),
    ("GET", CB + r"/v2/game_store/categories", store_categories),
    ("GET", CB + r"/v2/game_store/hot", store_ranked(None)),
    ("GET", CB + r"/v2/game_store/ps_plus_free", store_ranked("ps_plus_free")),
    ("GET", CB + r"/v1/game_store/ad/banner", lambda r: {"ads": r.s.data.get("store_banners", [])}),
    ("GET", CB + r"/v1/tool/customize/list", lambda r: {"tools": [x for x in r.s.data.get("tools", []) if x.get("enable", True)]}),
    ("GET", CBS + r"/v[12]/game/ljb_game_list/search/by_keyword", search_games),
    ("POST", CB + r"/v2/game_store/add_wish", wish(True)),
    ("POST", CB + r"/v2/game_store/remove_wish", wish(False)),
    ("GET POST PUT DELETE", CB + r"/v1/game_store/(psn|switch)/([\w-]+)/user_comment", comments),
    ("PUT POST DELETE", CB + r"/v1/game_store/user_comment/(\d+)/star", comment_star),
    ("GET", CB + r"/v1/ljb/video/list", videos),
    ("GET", CB + r"/v1/hot_videos", lambda r: {"video_list": r.s.data.get("hot_videos", [])}),
    ("GET", CB + r"/v1/member/coupons", coupons),
    ("GET", r"/api/client/get_google_suite", lambda r: Raw(status=1 if r.s.data.get("google_suite") else 0, data=r.s.data.get("google_suite"))),
    ("POST", CB + r"/v1/client_advertisements/(\d+)/action/click", lambda r, i: accepted(r)),
    ("GET", CB + r"/v1/ljb/video/(\d+)/detail", video_detail),
    ("GET", CB + r"/v1/game_store/switch/play_info/list", switch_plays),
    ("GET", CB + r"/v1/game_store/trophy/game_list", psn_games),
    ("GET", CB + r"/v1/game_store/trophy/detail_info", trophy_detail),
    ("POST DELETE", CB + r"/v1/game_store/psn/bind_user", psn_bind),
    ("GET", CB + r"/v1/game_store/psn/manual_update", lambda r: psn_info(r, bound(r, "psn_bind", "psn_accounts", "npsso"))),
    ("GET POST DELETE", CB + r"/v1/game_store/switch/bind_user", ns_bind),
    ("GET", CB + r"/v1/game_store/switch/bind_user/url", lambda r: r.s.data.get("switch_sign_in", {})),
    ("GET", CB + r"/v2/game_store/game_count", game_count),
    ("PUT POST", CB + r"/v1/game_store/switch/friend_code", friend_code),
    ("GET", CB + r"/v1/ljb/firmware_upgrade_direction", firmware_direction),
    ("GET PUT", CB + r"/v1/member/ljb_favorite_devices", favorite_devices),
    ("GET", r"/api/game_tool_bff/v3/tool/game_mod", game_mods),
    ("GET", CB + r"/v1/pc/games/(\d+)/fix_tool", lambda r, g: {"tools": r.s.data.get("fix_tools", {}).get(g, [])}),
    ("POST", CB + r"/v2/ljb/bind_relation", bind_box),
    ("GET", CB + r"/v3/ljb/bind_relation", list_boxes),
    ("POST", CB + r"/v2/ljb/bind_relation/action/unbind", unbind_box),
    ("POST PUT", CB + r"/v2/ljb/device_active", active_box),
    ("GET POST", CB + r"/v[12]/ljb/game_devices", game_devices),
    ("GET", CB + r"/v1/game/(\d+)/acct_assist", acct_assist),
    ("GET", CB + r"/v1/games/acct_assist", lambda r: {"data": [acct_assist(r, g) for g in r.need("game_ids").split(",") if g.isdigit()]}),
    ("GET", CBS + r"/v1/ljb_game/(\d+)/exclusive_support",
     lambda r, g: {"game_id": int(g), "support_exclusive": 1 if int(g) in r.s.data.get("exclusive_ip_games", []) else 0}),
    ("POST", CB + r"/v1/channel/active", accepted),
    ("POST", CB + r"/v1/ljb/event/action/confirm", event_confirm),
    ("GET", CB + r"/v1/ljb/event/list", event_list),
    ("POST", r"/login/member_login", member_login),
    ("POST", r"/api/(?:data_report|log-processing-service)/.*", accepted),
    ("POST", CB + r"/v1/external/all_log/action/upload", accepted),
    ("POST", r"/api/client/submit_acct_score", submit_score),
    ("POST", r"/api/client/(?:acct_quality|acct_attempt|submit_action_event)", accepted),
    ("POST", r"/api/order_bll/v2/orders", create_order),
    ("GET", r"/api/order_bll/v2/orders/(\w+)", order_status),
    ("GET", r"/__test__/sms_code", t_sms),
    ("POST", r"/__test__/vip", t_vip),
    ("POST", r"/__test__/notification", t_notice),
    ("POST", r"/__test__/event", t_event),
    ("POST", r"/__test__/firmware", t_firmware),
    ("POST", r"/__test__/release", t_release),
    ("POST", r"/__test__/fault", t_fault),
    ("POST", r"/__test__/ads", t_ads),
    ("POST", r"/__test__/real_name", t_real_name),
    ("POST", r"/__test__/ab_group", t_ab_group),
    ("GET HEAD", r"", lambda r: {}),  # the root: the phone's internet check (www.baidu.com through the host setting) wants HTTP 200; a hot video's size check (its empty URL) asks it by HEAD
]
ROUTES = [(m.split(), re.compile(p + "/?"), h) for m, p, h in ROUTES]

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    store = None

    def log_message(self, fmt, *args):
        pass

    def reply(self, http, body, ctype="application/json; charset=utf-8"):
        data = body if isinstance(body, bytes) else json.dumps(body, ensure_ascii=False).encode()
        self.send_response(http)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":  # a HEAD answer has the headers alone
            self.wfile.write(data)

    def read_params(self, query):
        params = {k: v[-1] for k, v in parse_qs(query, keep_blank_values=True).items()}
        files, n = {}, int(self.headers.get("Content-Length") or 0)
        body, ctype = self.rfile.read(n) if n else b"", self.headers.get("Content-Type", "")
        if body and "json" in ctype:
            obj = json.loads(body)
            params.update({k: v if isinstance(v, str) else json.dumps(v) for k, v in obj.items()} if isinstance(obj, dict) else {})
        elif body and "multipart/form-data" in ctype:
            msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
            for part in msg.iter_parts():
                name = part.get_param("name", header="content-disposition")
                if part.get_filename():
                    files[name] = (part.get_content_type(), part.get_payload(decode=True))
                elif name:
                    params[name] = part.get_payload(decode=True).decode("utf-8", "replace")
        elif body:
            params.update({k: v[-1] for k, v in parse_qs(body.decode("utf-8", "replace"), keep_blank_values=True).items()})
        return params, files

    def handle_any(self):
        url = urlsplit(self.path)
        path = re.sub(r"/{2,}", "/", url.path)
        try:
            params, files = self.read_params(url.query)
            fw = re.fullmatch(r"/__files__/firmware/(\w+)/([\w.]+)\.bin", path)
            if self.command == "GET" and fw:
                return self.reply(200, firmware_image(*fw.groups()), "application/octet-stream")
            if self.command == "GET" and path.startswith("/__files__/icons/"):
                row = self.store.q1("select icon, icon_type from members where id = ?", (int(path.rsplit("/", 1)[1]) - MEMBER_ID_BASE,))
                return self.reply(200, row["icon"], row["icon_type"]) if row and row["icon"] else self.reply(404, b"", "text/plain")
            fault = next((f for p, f in self.store.data.get("__faults", {}).items() if re.search(p, path)), None)
            if fault and not path.startswith("/__test__/"):
                raise Fail(fault[0], "服务暂不可用", fault[1])
            for methods, rx, handler in ROUTES:
                mt = rx.fullmatch(path)
                if mt and self.command in methods:
                    data = handler(Req(self, self.store, self.command, path, params, files), *mt.groups())
                    break
            else:
                if self.command == "GET" and path.rstrip("/") in self.store.data.get("static", {}):
                    data = self.store.data["static"][path.rstrip("/")]
                else:
                    log("UNKNOWN %s %s params=%s" % (self.command, path, sorted(params)))
                    raise Fail(404, "接口不存在: %s %s" % (self.command, path), 404)
            if isinstance(data, Raw):
                log("%s %s -> 0" % (self.command, path))
                return self.reply(200, data)
            if isinstance(data, dict) and "status" not in data:
                data = dict(data, status=0)
            log("%s %s -> 0" % (self.command, path))
            self.reply(200, {"error_code": 0, "error_msg": "", "status": 0, "msg": "", "data": data})
        except Fail as e:
            log("%s %s -> %d %s" % (self.command, path, e.code, e.msg))
            self.reply(e.http, {"error_code": e.code, "error_msg": e.msg, "status": e.code, "msg": e.msg, "data": None} | e.extra)
        except (ValueError, KeyError, sqlite3.Error) as e:
            log("%s %s -> bad request %r" % (self.command, path, e))
            self.reply(400, {"error_code": 400, "error_msg": "请求参数错误", "status": 400, "msg": "请求参数错误", "data": None})
        except Exception as e:  # a fault of this stand-in: answered, logged, never a dropped connection
            log("%s %s -> server error %r" % (self.command, path, e))
            self.reply(500, {"error_code": 500, "error_msg": "服务器错误", "status": 500, "msg": "服务器错误", "data": None})

    do_GET = do_HEAD = do_POST = do_PUT = do_PATCH = do_DELETE = handle_any

# ---- acceleration nodes on loopback: each answers the SDK's UDP ping (JyAccSpeedTest.udpDelay) ----
def start_node_pingers(store):
    # a loopback node with port 0 gets a free UDP port here; the node answers carry that port
    import socket
    for g in store.games.values():
        for z in g["zones"]:
            for n in z["nodes"]:
                if not n["ip"].startswith("127.") or n.get("port"):
                    continue
                sock = socket.socket(socket.AF_INET, socket.SOCK_DGRAM)
                try:
                    sock.bind((n["ip"], 0))
                except OSError as e:  # e.g. a system that routes only 127.0.0.1
                    log("node %s %s cannot answer pings: %s" % (n["id"], n["name"], e))
                    sock.close()
                    continue
                n["port"] = sock.getsockname()[1]
                threading.Thread(target=node_pinger, args=(sock, n), daemon=True).start()
                log("node %s %s answers pings on udp %s:%d" % (n["id"], n["name"], n["ip"], n["port"]))

def node_pinger(sock, node):
    # JSON probes ({"data": ms, "areas": [...]} or {"fdelay_only": true}) get the timestamp back with the node's onward
    # delay per area (data set "delay", ms); any other probe is echoed as it came
    while True:
        data, peer = sock.recvfrom(65536)
        try:
            probe = json.loads(data.decode())
            onward = node.get("delay", {"default": 0})
            reply = {"data": probe["data"], "delay": [{"area": a, "delay": d} for a, d in onward.items()]}
            sock.sendto(json.dumps(reply).encode(), peer)
        except (ValueError, KeyError, TypeError, AttributeError):
            sock.sendto(data, peer)

def main():
    ap = argparse.ArgumentParser(description="Local stand-in for the app's HTTP API")
    ap.add_argument("--port", type=int, default=int(os.environ.get("API_STUB_PORT", "18080")))
    ap.add_argument("--db", default=os.environ.get("API_STUB_DB", ":memory:"))
    ap.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"))
    a = ap.parse_args()
    with open(a.data, encoding="utf-8") as f:
        Handler.store = Store(a.db, json.load(f))
    start_node_pingers(Handler.store)
    srv = ThreadingHTTPServer(("127.0.0.1", a.port), Handler)
    log("api stand-in on http://127.0.0.1:%d (db %s)" % (srv.server_address[1], a.db))
    srv.serve_forever()

if __name__ == "__main__":
    main()
