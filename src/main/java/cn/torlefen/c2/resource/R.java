package cn.torlefen.c2.resource;

public final class R {
}
