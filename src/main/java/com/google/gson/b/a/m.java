/*
 * Wraps the adapter b declared for type c. Reads always go to b, while writes may switch to an
 * adapter looked up for the value's runtime class.
 */
package com.google.gson.b.a;

import com.google.gson.q;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * 在运行时使用实例类型适配器。
 */
final class m<T> extends q<T> {
   private final com.google.gson.e a;
   private final q<T> b;
   private final Type c;

   m(com.google.gson.e gson, q<T> delegate, Type type) {
      this.a = gson;
      this.b = delegate;
      this.c = type;
   }

   @Override
   public T b(com.google.gson.stream.a_2 reader) throws IOException {
      return b.b(reader);
   }

   @Override
   public void a(com.google.gson.stream.c writer, T value) throws IOException {
      q runtimeAdapter = this.b;
      // Example: c is Object.class and the value is a String, so runtimeType is String.class,
      // which differs from c, and a.a looks up its adapter; a null value keeps c and so uses b.
      Type runtimeType = a(this.c, value);
      if (runtimeType != this.c) {
         runtimeAdapter = a.a(com.google.gson.c.a_2.get(runtimeType));
         // 运行时适配器为反射适配器而声明的不是时，优先使用声明的适配器
         if (runtimeAdapter instanceof i.a_2 && !(this.b instanceof i.a_2)) {
            runtimeAdapter = this.b;
         }
      }
      runtimeAdapter.a(writer, value);
   }

   // 值非空且声明类型为 Object、类型变量或类时，取值的实际类型
   private Type a(Type type, Object value) {
      // A parameterized type such as List<String> is neither a Class nor a TypeVariable, so it is
      // returned unchanged.
      return value != null && (type == Object.class || type instanceof TypeVariable || type instanceof Class)
            ? value.getClass() : type;
   }
}
