/*
 * Converts values of type T through two optional callbacks fixed at construction. Reading parses
 * the reader into a tree with com.google.gson.b.j.a and passes that tree, the token's type and f
 * to field b. Writing turns the value into a tree with field a and writes that tree out. Whichever
 * callback is null, that direction uses the adapter from b() instead, which is found once through
 * c with e and d and then kept in g.
 */
package com.google.gson.b.a;

import com.google.gson.o;
import com.google.gson.q;
import com.google.gson.r;

import java.io.IOException;

/**
 * 使用序列化器和反序列化器的类型适配器；缺少其中之一时委托给 Gson 的下一个适配器。
 */
public final class l<T> extends q<T> {
   private q<T> g;
   private final l<T>.a_2 f = new a_2();
   private final o<T> a;
   private final com.google.gson.i<T> b;
   private final com.google.gson.e c;
   private final com.google.gson.c.a_2<T> d;
   private final r e;

   public l(o<T> serializer, com.google.gson.i<T> deserializer, com.google.gson.e gson,
         com.google.gson.c.a_2<T> typeToken, r skipPast) {
      a = serializer;
      b = deserializer;
      c = gson;
      d = typeToken;
      e = skipPast;
   }

   @Override
   public T b(com.google.gson.stream.a_2 reader) throws IOException {
      Object result;
      if (b == null) {
         result = b().b(reader);
      } else {
         com.google.gson.j tree = com.google.gson.b.j.a(reader);
         // A tree whose j() is true becomes null without calling field b.
         result = tree.j() ? null : b.a(tree, d.getType(), f);
      }
      return (T) result;
   }

   @Override
   public void a(com.google.gson.stream.c writer, T value) throws IOException {
      if (a == null) {
         b().a(writer, value);
      } else if (value == null) {
         writer.f();
      } else {
         com.google.gson.b.j.a(a.a(value, d.getType(), f), writer);
      }
   }

   // 延迟获取跳过本工厂后的下一个适配器
   private q<T> b() {
      q delegate = this.g;
      if (delegate == null) {
         delegate = c.a(e, d);
         this.g = delegate;
      }
      return delegate;
   }

   private final class a_2 implements com.google.gson.h, com.google.gson.n {}
}
